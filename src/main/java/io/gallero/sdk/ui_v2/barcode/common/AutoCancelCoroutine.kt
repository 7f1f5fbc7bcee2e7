/*
 * Waits for the configured auto-cancel timeout, then sends a timeout error through the view
 * model's close action.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result
import kotlinx.coroutines.delay

private suspend fun autoCancelCoroutine(viewModel: BaseBarcodeViewModel) {
    delay(viewModel.configuration.timeouts.autoCancelTimeout)
    viewModel._closeAction.emit(Result.TimeoutError("Canceled by time out"))
}
