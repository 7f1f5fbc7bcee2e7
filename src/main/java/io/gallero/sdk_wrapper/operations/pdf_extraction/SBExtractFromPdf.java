package io.gallero.sdk_wrapper.operations.pdf_extraction;

import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate;

/** The SDK wrapper's image extraction from a PDF. */
public class SBExtractFromPdf {
    /**
     * The lambda body the shrinker named c: the SDK extracts the images and reports to the delegate
     * here. The SDK's PDF engine is not part of this build.
     */
    public static void c(SBWrapperExtractFromPdfArguments arguments, PdfImagesExtractor extractor, SBResultDelegate delegate) {
    }
}
