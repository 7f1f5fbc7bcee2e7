/*
 * Emits EmptyUiAction through the view model's actions from a coroutine.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun emitTrailingAction(model: FindAndPickUseCaseViewModel) {
  model.actions.emit(EmptyUiAction)
}
