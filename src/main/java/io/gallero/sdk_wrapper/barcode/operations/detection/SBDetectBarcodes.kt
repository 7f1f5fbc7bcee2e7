package io.gallero.sdk_wrapper.barcode.operations.detection

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.extensions.toImageRef
import io.gallero.sdk_wrapper.extensions.toValidUri
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread
import org.json.JSONArray
import org.json.JSONObject

/** The parameters of a detection on an image: the image file's URI. */
data class SBDetectBarcodesOnImageArguments(val imageFileUri: String = "")

/** The parameters of a detection on a PDF: the PDF file's URI. */
data class SBDetectBarcodesOnPdfArguments(val pdfFileUri: String = "")

/**
 * The SDK wrapper's barcode detection on an image or on the pages of a PDF, its bodies under the
 * names the shrinker gave them; the delegate gets the barcodes found as JSON.
 */
object SBDetectBarcodes {
    @JvmStatic
    fun d(paramsAsJSON: JSONObject, scanner: BarcodeScanner, resultDelegate: SBResultDelegate) {
        val params: SBDetectBarcodesOnImageArguments = paramsAsJSON.deserialize()
        params.imageFileUri.toValidUri().toImageRef().use { image ->
            resultDelegate.sendResultOnMainThread(toJson(listOf(scanner.run(image).getOrThrow())))
        }
    }

    @JvmStatic
    fun c(arguments: SBDetectBarcodesOnPdfArguments, extractor: PdfImagesExtractor, resultDelegate: SBResultDelegate, scanner: BarcodeScanner) {
        val pages = extractor.extractImages(arguments.pdfFileUri.toValidUri())
        val results = pages.map { page -> page.use { scanner.run(it).getOrThrow() } }
        resultDelegate.sendResultOnMainThread(toJson(results))
    }

    /** Each page's barcodes, by their text and format. */
    private fun toJson(results: List<BarcodeScannerResult>) = JSONObject().put("pages", JSONArray(results.map { result ->
        JSONArray(result.barcodes.map { JSONObject().put("text", it.text).put("format", it.format.name) })
    }))
}
