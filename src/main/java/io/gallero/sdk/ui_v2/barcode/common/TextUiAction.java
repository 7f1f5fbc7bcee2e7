package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction;

/**
 * Holds the given text unchanged. Null is not rejected here.
 */
public final class TextUiAction implements UiAction {
    public final String text;

    public TextUiAction(String text) {
        this.text = text;
    }
}
