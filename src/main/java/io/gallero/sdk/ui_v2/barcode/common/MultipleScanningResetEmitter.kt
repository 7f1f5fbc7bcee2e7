package io.gallero.sdk.ui_v2.barcode.common

/**
 * Emits MultipleScanningCloseAction on the use-case actions flow.
 */
internal suspend fun MultipleScanningUseCaseViewModel.emitReset() {
    actions.emit(MultipleScanningCloseAction)
}
