package io.gallero.sdk.pdf;

/** The scanner SDK's extractor of the images in a PDF. */
public class PdfImagesExtractor {
}
