/*
 * Forwards a click on an AR barcode item to the view model's actions as a BarcodeArClicked action.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem

private suspend fun arBarcodeClickCoroutine(
    viewModel: MultipleScanningUseCaseViewModel,
    item: BarcodeItem,
) {
    viewModel.actions.emit(BarcodeArClicked(item))
}
