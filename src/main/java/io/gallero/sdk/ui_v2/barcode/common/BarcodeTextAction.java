/*
 * UiAction carrying one string, fixed at construction and never changed afterwards.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction;

public final class BarcodeTextAction implements UiAction {
    public final String text;

    public BarcodeTextAction(String text) {
        this.text = text;
    }
}
