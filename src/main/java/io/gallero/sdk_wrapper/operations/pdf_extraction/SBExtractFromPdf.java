package io.gallero.sdk_wrapper.operations.pdf_extraction;

import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk_wrapper.SBWrapper;
import io.gallero.sdk_wrapper.extensions.ExtensionsKt;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The SDK wrapper's image extraction from a PDF, its lambda bodies under the names the shrinker
 * gave them: the delegate gets the unique UUIDs of the pages' images.
 */
public class SBExtractFromPdf {
    /** The extraction with its arguments read from their JSON. */
    public static void b(JSONObject paramsAsJSON, PdfImagesExtractor extractor, SBResultDelegate delegate) throws IOException, JSONException {
        c(SBWrapper.gson.fromJson(paramsAsJSON.toString(), SBWrapperExtractFromPdfArguments.class), extractor, delegate);
    }

    public static void c(SBWrapperExtractFromPdfArguments arguments, PdfImagesExtractor extractor, SBResultDelegate delegate) throws IOException, JSONException {
        JSONArray uuids = new JSONArray();
        for (ImageRef image : extractor.extractImages(ExtensionsKt.toValidUri(arguments.pdfFileUri))) {
            uuids.put(image.getUniqueUUID());
        }
        SBResultDelegate.sendResultOnMainThread(delegate, new JSONObject().put("imageRefUUIDs", uuids));
    }
}
