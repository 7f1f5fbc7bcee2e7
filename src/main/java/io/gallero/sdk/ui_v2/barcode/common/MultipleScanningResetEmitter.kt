package io.gallero.sdk.ui_v2.barcode.common

/**
 * Emits MultipleScanningResetAction on the use-case actions flow.
 */
internal suspend fun MultipleScanningUseCaseViewModel.emitReset() {
    actions.emit(MultipleScanningResetAction)
}
