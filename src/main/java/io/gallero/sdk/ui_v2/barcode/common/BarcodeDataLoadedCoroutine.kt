/*
 * Passes the barcode whose data has finished loading to the view model's onBarcodeDataLoaded.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun barcodeDataLoadedCoroutine(
    viewModel: BaseBarcodeViewModel,
    barcode: String,
) {
    viewModel.onBarcodeDataLoaded(barcode)
}
