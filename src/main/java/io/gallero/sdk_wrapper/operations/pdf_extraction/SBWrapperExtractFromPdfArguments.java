package io.gallero.sdk_wrapper.operations.pdf_extraction;

/** The arguments of the SDK wrapper's image extraction from a PDF. */
public class SBWrapperExtractFromPdfArguments {
}
