package io.gallero.sdk.ui_v2.barcode.common

/**
 * Special emitter for submission from Find&Pick use case
 */
internal suspend fun FindAndPickUseCaseViewModel.submitFindAndPick() {
    // submit action if there is at least one found code
    if (barcodes.value.isNotEmpty()) {
        // At least one barcode is in the list, so the result is submitted instead of closing.
        actions.emit(BarcodeSubmit)
    } else {
        // With nothing found there is no result to submit, so the screen closes without one.
        forceClose()
    }
}
