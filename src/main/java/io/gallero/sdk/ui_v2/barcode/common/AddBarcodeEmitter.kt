/*
 * Queues an AddBarcode action for the item, starting at the view model's initialCount.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem

internal suspend fun BaseBarcodeViewModel.emitAddBarcode(barcodeItem: BarcodeItem) {
    barcodeActions.emit(
        BarcodeAction.AddBarcode(
            barcodeItem,
            initialCount,
            false,
        )
    )
}
