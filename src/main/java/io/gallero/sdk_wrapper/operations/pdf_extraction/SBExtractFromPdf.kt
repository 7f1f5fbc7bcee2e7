/*
 * Extracts images from a PDF in three hops. extractImagesFromPdf goes through runFunction and
 * starts a ScreenTaskRunner. queueExtraction reads the JSON into SBWrapperExtractFromPdfArguments
 * and puts a DispatchRunnable on SBWrapper.threadPool. runExtraction then does the work on that
 * pool. Results and failures both reach the delegate on the main thread.
 */
package io.gallero.sdk_wrapper.operations.pdf_extraction

import app.dispatch.DispatchRunnable
import app.work.ScreenTaskRunner
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.extensions.toValidUri
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK wrapper's image extraction from a PDF: the delegate gets the unique UUIDs of the
 * pages' images.
 */
object SBExtractFromPdf {
    /** The extraction, started by ScreenTaskRunner kind 0. */
    fun extractImagesFromPdf(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            ScreenTaskRunner(paramsAsJSON, 0, SBWrapper.sdk.pdfImagesExtractor(), resultDelegate).invoke()
        }

    /** The arguments read from their JSON; the extraction is queued on the wrapper's pool as DispatchRunnable kind 1. */
    @JvmStatic
    fun queueExtraction(paramsAsJSON: JSONObject, extractor: PdfImagesExtractor, delegate: SBResultDelegate) {
        // This line is outside runCatching, so a deserialization error is thrown to the caller
        // rather than sent to the delegate.
        val arguments: SBWrapperExtractFromPdfArguments = paramsAsJSON.deserialize()
        SBWrapper.threadPool.execute(DispatchRunnable(arguments, 1, extractor, delegate))
    }

    @JvmStatic
    fun runExtraction(arguments: SBWrapperExtractFromPdfArguments, extractor: PdfImagesExtractor, delegate: SBResultDelegate) {
        // This runs on the pool, so a failure is sent to the delegate here.
        runCatching {
            val uuids = JSONArray()
            // toValidUri accepts a plain path as well as a URI; the UUIDs are added in the order
            // the extractor returns the images.
            extractor.extractImages(arguments.pdfFileUri.toValidUri()).forEach { uuids.put(it.uniqueUUID) }
            // The result is an object whose imageRefUUIDs key holds the array, which is empty when
            // no images come back.
            delegate.sendResultOnMainThread(JSONObject().put("imageRefUUIDs", uuids))
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }
}
