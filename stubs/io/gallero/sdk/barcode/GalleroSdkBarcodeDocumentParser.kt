// Stand-in for the scanner SDK's native document parser (a proprietary engine part): it knows no
// document format, so every barcode text parses to no document.
package io.gallero.sdk.barcode

import io.gallero.common.Result

class GalleroSdkBarcodeDocumentParser : BarcodeDocumentParser {
    override fun parse(text: String): Result<Map<String, String>?> = Result.Success(null)

    companion object {
        /** The parser's lambda body the shrinker named d: the document in [text]. */
        @JvmStatic
        fun d(parser: GalleroSdkBarcodeDocumentParser, text: String) = parser.parse(text)
    }
}
