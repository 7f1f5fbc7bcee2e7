package io.gallero.sdk.barcode

import io.gallero.common.Result

/** Reads the document a barcode's text carries (an ID card, a boarding pass, ...). */
interface BarcodeDocumentParser {
    /** The document's fields by name, or null when the text holds no document the parser knows. */
    fun parse(text: String): Result<Map<String, String>?>
}
