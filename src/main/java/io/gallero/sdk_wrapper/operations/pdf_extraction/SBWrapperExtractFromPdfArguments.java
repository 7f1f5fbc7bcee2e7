/*
 * A plain field holder that Gson fills from the extraction's JSON.
 */
package io.gallero.sdk_wrapper.operations.pdf_extraction;

/** The arguments of the SDK wrapper's image extraction from a PDF: the PDF file's URI. */
public class SBWrapperExtractFromPdfArguments {
    public String pdfFileUri = "";
}
