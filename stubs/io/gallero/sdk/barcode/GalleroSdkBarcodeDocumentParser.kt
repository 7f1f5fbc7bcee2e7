// Stand-in for the scanner SDK's native document parser (a proprietary engine part): it hands the
// barcode's text on to ZXing's result parser and knows the documents that it knows, and no others.
package io.gallero.sdk.barcode

import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import io.gallero.common.Result

class GalleroSdkBarcodeDocumentParser : BarcodeDocumentParser {
    override fun parse(text: String): Result<Map<String, String>?> {
        val parsed = ResultParser.parseResult(com.google.zxing.Result(text, null, null, null))
        return Result.Success(if (parsed.type == ParsedResultType.TEXT) null else mapOf("type" to parsed.type.name, "text" to parsed.displayResult))
    }

    companion object {
        /** The parser's lambda body the shrinker named d: the document in [text]. */
        @JvmStatic
        fun d(parser: GalleroSdkBarcodeDocumentParser, text: String) = parser.parse(text)
    }
}
