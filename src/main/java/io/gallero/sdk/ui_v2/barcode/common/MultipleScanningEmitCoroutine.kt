/*
 * Emits MultipleScanningResetAction on the multiple-scanning view model's actions.
 */
package io.gallero.sdk.ui_v2.barcode.common

private suspend fun multipleScanningEmitCoroutine(viewModel: MultipleScanningUseCaseViewModel) {
    viewModel.actions.emit(MultipleScanningResetAction)
}
