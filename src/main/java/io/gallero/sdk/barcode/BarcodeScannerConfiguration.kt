package io.gallero.sdk.barcode

/** What the recognition engine looks for: the barcode formats by name, all of them when empty. */
data class BarcodeScannerConfiguration(val barcodeFormats: List<String> = emptyList())
