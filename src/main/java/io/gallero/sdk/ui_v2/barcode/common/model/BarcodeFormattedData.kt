/*
 * Models one barcode as a row for display, and the data of the manual count dialog. Title and
 * subtitle default to the text and format. A row built from only a uuid, the text "ABC" and the
 * format "QR" therefore shows ABC over QR until a mapper supplies other values.
 */
package io.gallero.sdk.ui_v2.barcode.common.model

import android.graphics.Bitmap
import io.gallero.sdk.barcode.BarcodeItem

/**
 * A barcode as the screen lists and shows it: its text and format, the title and subtitle (the
 * text and format until a mapper gives others), its image ([barcodeImage] is an URL, or
 * "BARCODE_IMAGE" for the captured [barcodeImageBitmap]), its count and expected count, whether
 * its mapping is loading or failed, and when it was last counted.
 */
data class BarcodeFormattedData(
    val uuid: String,
    val text: String = "",
    val format: String = "",
    val title: String = text,
    val subtitle: String = format,
    val barcodeImage: String? = null,
    val barcodeImageBitmap: Bitmap? = null,
    val count: Int = 0,
    val expectedCount: Int = 0,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val countHighlight: Boolean = false,
    val barcodeItem: BarcodeItem? = null,
    val timestamp: Long? = null,
) {
    /**
     * Another name for hasError; the two always agree.
     */
    val isError: Boolean
        get() = hasError
}

/** The manual count dialog's barcode, its count now, and the count it is expected to reach. */
data class ManualEditDialogData(val uuid: String, val count: Int, val requiredCount: Int = 0)
