/*
 * Sends a BarcodeArClicked for the stored item into the single-scanning view model's actions, from
 * a coroutine.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem

class SingleScanningArClickEmitter(
    val model: SingleScanningUseCaseViewModel,
    val item: BarcodeItem,
) {
    suspend fun emit() {
        model.actions.emit(BarcodeArClicked(item))
    }
}
