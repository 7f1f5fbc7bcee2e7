/*
 * Declares the recognition engine and its factory. A scanner reads a stored image or a camera
 * frame under its changeable configuration, and each run gives a Result that holds either the
 * barcodes or a failure.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.image.ImageRef

/** The recognition engine: finds the barcodes of the configured formats in an image or a frame. */
interface BarcodeScanner {
    var configuration: BarcodeScannerConfiguration

    fun run(image: ImageRef): Result<BarcodeScannerResult>

    fun run(frame: FrameHandler.Frame): Result<BarcodeScannerResult>
}

/** Makes a recognition engine; a failure when the licence does not allow one. */
interface IBarcodeScannerFactory {
    fun createBarcodeScanner(): Result<BarcodeScanner>
}
