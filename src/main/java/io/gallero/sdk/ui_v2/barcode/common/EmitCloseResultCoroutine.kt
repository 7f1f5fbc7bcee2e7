/*
 * Emits the given result through the view model's _closeAction from a coroutine.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

internal suspend fun emitCloseResult(
  model: FindAndPickUseCaseViewModel,
  result: Result<*>,
) {
  model._closeAction.emit(result)
}
