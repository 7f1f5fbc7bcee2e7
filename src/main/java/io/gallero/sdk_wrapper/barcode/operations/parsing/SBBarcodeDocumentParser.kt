/*
 * Routes a barcode-document parse through SBWrapper.runFunction to a runner that is handed a new
 * parser. parseDocument reads the raw text from the JSON parameters and sends the parsed document
 * to the delegate.
 */
package io.gallero.sdk_wrapper.barcode.operations.parsing

import app.work.ScreenTaskRunner
import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread
import org.json.JSONObject

/** The parameters of a document parse: the barcode's text. */
data class SBBarcodeDocumentParserArguments(val rawText: String = "")

/**
 * The SDK wrapper's parse of the document a barcode carries: the delegate gets the document's
 * fields as JSON, or null when there is no document.
 */
object SBBarcodeDocumentParser {
    /** The parse, run on the calling thread by ScreenTaskRunner kind 13. */
    fun parseBarcodeDocument(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            // The parser is created before the runner, and the runner is invoked at once on the
            // calling thread.
            ScreenTaskRunner(paramsAsJSON, 13, SBWrapper.sdk.barcodeDocumentParserFactory().createBarcodeDocumentParser(), resultDelegate).invoke()
        }

    @JvmStatic
    fun parseDocument(paramsAsJSON: JSONObject, parser: BarcodeDocumentParser, resultDelegate: SBResultDelegate) {
        val params: SBBarcodeDocumentParserArguments = paramsAsJSON.deserialize()
        // getOrThrow throws a parse failure rather than sending it. A null document is sent as
        // null, and any other document is wrapped with the JSONObject constructor.
        resultDelegate.sendResultOnMainThread(parser.parse(params.rawText).getOrThrow()?.let { JSONObject(it) })
    }
}
