/*
 * The public entry points go through SBWrapper.runFunction with the licence and the delegate,
 * build a fresh scanner, and pass it to a runner. The image runner is invoked on the calling
 * thread, and the PDF runner is queued on the wrapper's thread pool. detectOnImage and
 * detectOnPdfPages do the scanning and report JSON of the same shape, one array of barcodes per
 * page, through the delegate's sendResultOnMainThread.
 */
package io.gallero.sdk_wrapper.barcode.operations.detection

import app.work.ScreenTaskRunner
import bridge.TaskRunner
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.extensions.toImageRef
import io.gallero.sdk_wrapper.extensions.toValidUri
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread
import org.json.JSONArray
import org.json.JSONObject

/** The parameters of a detection on an image: the image file's URI. */
data class SBDetectBarcodesOnImageArguments(val imageFileUri: String = "")

/** The parameters of a detection on a PDF: the PDF file's URI. */
data class SBDetectBarcodesOnPdfArguments(val pdfFileUri: String = "")

/**
 * The SDK wrapper's barcode detection on an image or on the pages of a PDF; the delegate gets the
 * barcodes found as JSON.
 */
object SBDetectBarcodes {
    /** Detection on the image, run on the calling thread by ScreenTaskRunner kind 12. */
    fun detectBarcodesOnImage(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            // A failed scanner creation throws here, inside the block handed to runFunction,
            // before the runner exists.
            ScreenTaskRunner(paramsAsJSON, 12, SBWrapper.sdk.barcodeScannerFactory().createBarcodeScanner().getOrThrow(), resultDelegate).invoke()
        }

    /** Detection on the PDF's pages, queued on the wrapper's pool as TaskRunner kind 22. */
    fun detectBarcodesOnPdf(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            val params: SBDetectBarcodesOnPdfArguments = paramsAsJSON.deserialize()
            val sdk = SBWrapper.sdk
            // The work is only queued, so this call returns before any page is scanned and the
            // result arrives later through the delegate.
            SBWrapper.threadPool.execute(
                TaskRunner(params, sdk.pdfImagesExtractor(), resultDelegate, sdk.barcodeScannerFactory().createBarcodeScanner().getOrThrow(), 22)
            )
        }

    @JvmStatic
    fun detectOnImage(paramsAsJSON: JSONObject, scanner: BarcodeScanner, resultDelegate: SBResultDelegate) {
        val params: SBDetectBarcodesOnImageArguments = paramsAsJSON.deserialize()
        // The image is closed by use after the result is sent. Its single result is wrapped in a
        // list so the JSON matches the PDF form, e.g. {"pages":[[{"text":"abc","format":…}]]}. Any
        // exception leaves this method to its caller.
        params.imageFileUri.toValidUri().toImageRef().use { image ->
            resultDelegate.sendResultOnMainThread(toJson(listOf(scanner.run(image).getOrThrow())))
        }
    }

    @JvmStatic
    fun detectOnPdfPages(arguments: SBDetectBarcodesOnPdfArguments, extractor: PdfImagesExtractor, resultDelegate: SBResultDelegate, scanner: BarcodeScanner) {
        // This runs on the pool, so a failure is sent to the delegate here.
        runCatching {
            val pages = extractor.extractImages(arguments.pdfFileUri.toValidUri())
            // Each page is closed after its scan. The first failed scan stops the map, so the
            // delegate gets that failure and no partial result.
            val results = pages.map { page -> page.use { scanner.run(it).getOrThrow() } }
            // Pages keep their order, and a page without barcodes gives an empty array.
            resultDelegate.sendResultOnMainThread(toJson(results))
        }
            .onFailure { resultDelegate.sendFailureOnMainThread(it) }
    }

    /** Each page's barcodes, by their text and format. */
    private fun toJson(results: List<BarcodeScannerResult>) = JSONObject().put("pages", JSONArray(results.map { result ->
        JSONArray(result.barcodes.map { JSONObject().put("text", it.text).put("format", it.format.name) })
    }))
}
