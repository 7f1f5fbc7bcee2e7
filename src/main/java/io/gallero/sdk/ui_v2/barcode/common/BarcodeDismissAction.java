/*
 * Stateless UiAction with no fields, exposed as one reusable shared INSTANCE.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction;

public final class BarcodeDismissAction implements UiAction {
    public static final BarcodeDismissAction INSTANCE = new BarcodeDismissAction();
}
