/*
 * Forwards the given result to the view model's close-action flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

internal suspend fun BaseBarcodeViewModel.emitCloseResult(result: Result<*>) {
    _closeAction.emit(result)
}
