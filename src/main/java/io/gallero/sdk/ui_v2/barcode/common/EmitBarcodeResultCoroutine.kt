/*
 * Pairs a scan result with its frame and emits the pair, and emit may suspend depending on the
 * flow's buffer, so callers need a coroutine.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandler
import kotlinx.coroutines.flow.MutableSharedFlow

public suspend fun MutableSharedFlow<Pair<BarcodeScannerResult, FrameHandler.Frame>>.emitBarcodeResultCoroutine(
    result: BarcodeScannerResult,
    frame: FrameHandler.Frame
) {
    emit(Pair(result, frame))
}
