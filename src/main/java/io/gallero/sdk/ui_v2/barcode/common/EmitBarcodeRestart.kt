/*
 * Emits a BarcodeRestart action onto the given view model's actions flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun EmitBarcodeRestart(model: SingleScanningUseCaseViewModel) {
    model.actions.emit(BarcodeRestart)
}
