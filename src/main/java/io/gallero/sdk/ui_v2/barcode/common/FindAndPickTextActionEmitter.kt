/*
 * Sends a BarcodeTextAction carrying the stored text into the find-and-pick view model's actions.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal class FindAndPickTextActionEmitter(
    val model: FindAndPickUseCaseViewModel,
    val text: String,
) {
    suspend fun emit() {
        model.actions.emit(BarcodeTextAction(text))
    }
}
