package io.gallero.sdk.barcode

/** The frame handler of the scan-and-count view: the scanner's, its results summed up by the view. */
typealias BarcodeCounterFrameHandler = BarcodeScannerFrameHandler
