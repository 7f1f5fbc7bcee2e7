package io.gallero.sdk.pdf;

import android.app.Application;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;

/** The scanner SDK's extractor of the images in a PDF. */
public class PdfImagesExtractor {
    private final FileIOProcessor fileIOProcessor;
    private final Application application;

    public PdfImagesExtractor(FileIOProcessor fileIOProcessor, Application application) {
        this.fileIOProcessor = fileIOProcessor;
        this.application = application;
    }
}
