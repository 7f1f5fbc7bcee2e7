package io.gallero.sdk.barcode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the recognition engine looks for: the barcode formats by name, all of them when empty;
 * optimized for overlays, it reads every frame it is given rather than skipping busy ones.
 */
@Parcelize
data class BarcodeScannerConfiguration(
    val barcodeFormats: List<String> = emptyList(),
    var isOptimizedForOverlays: Boolean = false,
) : Parcelable
