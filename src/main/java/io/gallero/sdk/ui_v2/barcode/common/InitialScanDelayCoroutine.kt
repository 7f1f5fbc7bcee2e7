/*
 * Keeps frame handling off until the configured initial scan delay has passed, then enables it.
 */
package io.gallero.sdk.ui_v2.barcode.common

import kotlinx.coroutines.delay

private suspend fun initialScanDelayCoroutine(viewModel: BaseBarcodeViewModel) {
    delay(viewModel.configuration.timeouts.initialScanDelay)
    viewModel.frameHandlerEnabled.value = true
}
