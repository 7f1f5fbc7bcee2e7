/*
 * Emits an OperationCanceledError, labelled as a force close, on the close-action flow.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result

internal suspend fun BaseBarcodeViewModel.forceClose() {
    _closeAction.emit(
        Result.OperationCanceledError("Force close invoked")
    )
}
