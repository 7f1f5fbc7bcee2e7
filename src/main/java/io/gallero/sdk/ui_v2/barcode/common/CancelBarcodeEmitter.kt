/*
 * Emits BarcodeCancelError on the multiple-scanning use-case actions flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun MultipleScanningUseCaseViewModel.emitCancelBarcode() {
    actions.emit(BarcodeCancelError)
}
