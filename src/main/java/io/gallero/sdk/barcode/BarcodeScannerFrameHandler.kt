/*
 * Connects camera frames to the engine. The camera view calls handleFrame, which throttles by
 * time, runs the scanner and passes the Result through notifyResult to every ResultHandler. Each
 * handler is called even after an earlier one used the result, and the frame counts as used when
 * any handler did.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.sdk.camera.FrameHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the camera's frames to a recognition engine, at most one per scanning interval while
 * enabled, and each result to the result handlers.
 */
open class BarcodeScannerFrameHandler(private val scanner: BarcodeScanner) : FrameHandler {
    /** Receives a frame's result; true when it used the result. */
    fun interface ResultHandler {
        fun handle(result: Result<BarcodeScannerResult>, frame: FrameHandler.Frame): Boolean
    }

    @Volatile
    var isEnabled = true

    private val resultHandlers = CopyOnWriteArrayList<ResultHandler>()
    private var scanningIntervalMs = 0L
    private var lastScanMs: Long? = null

    fun setScanningInterval(intervalMs: Long) {
        scanningIntervalMs = intervalMs
    }

    fun addResultHandler(handler: ResultHandler) {
        resultHandlers.addIfAbsent(handler)
    }

    override fun handleFrame(frame: FrameHandler.Frame): Boolean {
        val now = System.currentTimeMillis()
        // With a 500 ms interval and the last scan at 1000, a frame at 1300 is skipped and one at
        // 1500 is scanned. The first frame always runs because lastScanMs starts null.
        if (!isEnabled || lastScanMs.let { it != null && now - it < scanningIntervalMs }) return false
        lastScanMs = now
        return notifyResult(scanner.run(frame), frame)
    }

    /** Hands a frame's result to the result handlers; true when one of them used it. */
    fun notifyResult(result: Result<BarcodeScannerResult>, frame: FrameHandler.Frame): Boolean =
        resultHandlers.fold(false) { used, handler -> handler.handle(result, frame) || used }
}
