/*
 * Sends the shared BarcodeDismissAction instance into the find-and-pick view model's actions.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal class FindAndPickSecondActionEmitter(
    val model: FindAndPickUseCaseViewModel,
) {
    suspend fun emit() {
        model.actions.emit(BarcodeDismissAction.INSTANCE)
    }
}
