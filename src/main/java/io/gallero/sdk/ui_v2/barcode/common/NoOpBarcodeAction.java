/*
 * Action with no data, shared through the static instance field.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction;

public final class NoOpBarcodeAction implements UiAction {
    public static final NoOpBarcodeAction instance = new NoOpBarcodeAction();
}
