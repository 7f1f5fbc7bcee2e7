/*
 * Holds what the recognition engine returns. BarcodeItem carries one barcode's text, bytes, format
 * and location, and its barcodes list can hold further items. BarcodeScannerResult collects the
 * items of one run. BarcodeItem is Parcelable through @Parcelize, so it can travel in bundles and
 * intents. textWithExtension joins text and upcEanExtension, and gives text unchanged when the
 * extension is empty.
 */
package io.gallero.sdk.barcode

import android.graphics.Point
import android.os.Parcelable
import android.graphics.PointF
import io.gallero.sdk.image.ImageRef
import kotlinx.parcelize.Parcelize

/** The barcode formats the recognition engine tells apart. */
enum class BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417,
    QR_CODE, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UNKNOWN;

    /**
     * Returns the constant's name as declared, for example QR_CODE.
     */
    fun getName(): String = name
}

/**
 * A barcode the engine found: its text and bytes, its format, the points the engine located it
 * by and the quad around them, in the coordinates of the image or frame it was read from.
 */
@Parcelize
data class BarcodeItem(
    val accuracy: Double?,
    val text: String,
    val rawBytes: ByteArray,
    val points: List<PointF>,
    val title: String?,
    val croppedImage: ImageRef?,
    val sourceImage: ImageRef?,
    val barcodes: List<BarcodeItem>,
    val cardSides: List<String>,
    val error: Boolean,
    val formattedText: String,
    val ar: Boolean,
    val countable: Boolean,
    val positionInPageIndex: Int,
    val height: Double,
    val format: BarcodeFormat = BarcodeFormat.UNKNOWN,
    val quad: List<Point> = emptyList(),
    val upcEanExtension: String = "",
) : Parcelable

/** The text, followed by the UPC/EAN extension when the barcode has one. */
val BarcodeItem.textWithExtension: String
    get() = text + upcEanExtension

/** What one run of the engine found. */
data class BarcodeScannerResult(val barcodes: List<BarcodeItem>)
