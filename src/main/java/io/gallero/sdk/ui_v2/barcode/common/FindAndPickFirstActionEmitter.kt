/*
 * Sends the shared BarcodeCancelAction instance into the find-and-pick view model's actions.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal class FindAndPickFirstActionEmitter(
    val model: FindAndPickUseCaseViewModel,
) {
    suspend fun emit() {
        model.actions.emit(BarcodeCancelAction.INSTANCE)
    }
}
