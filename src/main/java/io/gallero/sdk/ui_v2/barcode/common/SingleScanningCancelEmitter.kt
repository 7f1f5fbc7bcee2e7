/*
 * Sends BarcodeCancelError into the single-scanning view model's actions from a suspending call.
 */
package io.gallero.sdk.ui_v2.barcode.common

class SingleScanningCancelEmitter(
    val model: SingleScanningUseCaseViewModel,
) {
    suspend fun emit() {
        model.actions.emit(BarcodeCancelError)
    }
}
