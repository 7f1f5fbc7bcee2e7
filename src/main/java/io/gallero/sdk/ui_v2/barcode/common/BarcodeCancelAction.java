/*
 * Stateless UiAction with no fields; the shared INSTANCE lets callers reuse one object.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction;

public final class BarcodeCancelAction implements UiAction {
    public static final BarcodeCancelAction INSTANCE = new BarcodeCancelAction();
}
