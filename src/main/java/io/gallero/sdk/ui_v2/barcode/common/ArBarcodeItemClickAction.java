/*
 * Wraps a click on an AR barcode item as a no-argument function: invoke passes the stored item to
 * the view model's onArBarcodeItemClick and returns Unit. Every variant value, including any
 * outside 0 to 2, reaches that same call, so the chosen variant changes nothing a caller can
 * observe.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.barcode.BarcodeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArBarcodeItemClickAction implements Function0 {
    public final BarcodeItem $barcodeItem;

    public final int variant;
    public final FindAndPickUseCaseViewModel this$0;

    public ArBarcodeItemClickAction(FindAndPickUseCaseViewModel findAndPickUseCaseViewModel, BarcodeItem barcodeItem, int variant) {
        this.variant = variant;
        this.this$0 = findAndPickUseCaseViewModel;
        this.$barcodeItem = barcodeItem;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.this$0.onArBarcodeItemClick(this.$barcodeItem);
                break;
            case 1:
                this.this$0.onArBarcodeItemClick(this.$barcodeItem);
                break;
            case 2:
                this.this$0.onArBarcodeItemClick(this.$barcodeItem);
                break;
            default:
                this.this$0.onArBarcodeItemClick(this.$barcodeItem);
                break;
        }
        return Unit.INSTANCE;
    }
}
