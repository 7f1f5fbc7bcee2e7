package io.gallero.sdk.barcode

/**
 * What the recognition engine looks for: the barcode formats by name, all of them when empty;
 * optimized for overlays, it reads every frame it is given rather than skipping busy ones.
 */
data class BarcodeScannerConfiguration(
    val barcodeFormats: List<String> = emptyList(),
    var isOptimizedForOverlays: Boolean = false,
)
