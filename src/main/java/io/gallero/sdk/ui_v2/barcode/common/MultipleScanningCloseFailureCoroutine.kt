/*
 * Emits a failure result through a multiple-scanning view model's _closeAction.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

internal suspend fun emitCloseFailure(
  model: MultipleScanningUseCaseViewModel,
  failure: Result.Failure,
) {
  model._closeAction.emit(failure)
}
