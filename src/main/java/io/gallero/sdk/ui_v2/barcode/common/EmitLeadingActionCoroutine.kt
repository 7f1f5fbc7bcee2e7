/*
 * Emits PlaceholderUiAction through the view model's actions from a coroutine.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun emitLeadingAction(model: FindAndPickUseCaseViewModel) {
  model.actions.emit(PlaceholderUiAction)
}
