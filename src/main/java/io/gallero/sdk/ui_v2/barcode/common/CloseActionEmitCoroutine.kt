/*
 * Emits the given close result into the view model's _closeAction flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

internal suspend fun MultipleScanningUseCaseViewModel.emitCloseAction(result: Result<*>) {
    _closeAction.emit(result)
}
