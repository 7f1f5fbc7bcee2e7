/*
 * Action that carries a selected item's label and index, both set once in the constructor.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction;

public final class ItemSelectedAction implements UiAction {
    public final String label;
    public final int index;

    public ItemSelectedAction(String label, int index) {
        this.label = label;
        this.index = index;
    }
}
