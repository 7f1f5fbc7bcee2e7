/*
 * Emits BarcodeSubmit if barcodes were collected; if none were, it forces the view model to close.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun submitBarcodes(model: MultipleScanningUseCaseViewModel) {
  if (model.barcodes.value.isNotEmpty()) {
    model.actions.emit(BarcodeSubmit)
  } else {
    model.forceClose()
  }
}
