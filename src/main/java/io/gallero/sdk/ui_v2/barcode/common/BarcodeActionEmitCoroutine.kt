/*
 * Emits a BarcodeSelectedAction for the given barcode text on the multiple-scanning view model's
 * actions.
 */
package io.gallero.sdk.ui_v2.barcode.common

private suspend fun barcodeActionEmitCoroutine(
    viewModel: MultipleScanningUseCaseViewModel,
    barcode: String,
) {
    viewModel.actions.emit(BarcodeSelectedAction(barcode))
}
