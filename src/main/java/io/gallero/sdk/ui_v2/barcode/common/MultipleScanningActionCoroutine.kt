/*
 * Emits MultipleScanningCloseAction on the multiple-scanning view model's actions.
 */
package io.gallero.sdk.ui_v2.barcode.common

private suspend fun multipleScanningActionCoroutine(viewModel: MultipleScanningUseCaseViewModel) {
    viewModel.actions.emit(MultipleScanningCloseAction)
}
