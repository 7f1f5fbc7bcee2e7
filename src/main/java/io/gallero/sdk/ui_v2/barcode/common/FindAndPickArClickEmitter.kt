/*
 * Sends a BarcodeArClicked for the stored item into the find-and-pick view model's actions, from a
 * coroutine.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem

internal class FindAndPickArClickEmitter(
    val model: FindAndPickUseCaseViewModel,
    val item: BarcodeItem,
) {
    suspend fun emit() {
        model.actions.emit(BarcodeArClicked(item))
    }
}
