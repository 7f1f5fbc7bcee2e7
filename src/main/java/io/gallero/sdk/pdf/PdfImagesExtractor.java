/*
 * Renders a PDF page by page with Android's PdfRenderer, opening it by Uri through the
 * application's ContentResolver. Each page becomes a new bitmap wrapped as an ImageRef. An empty
 * document gives an empty list, and failures to open or read surface as IOException.
 */
package io.gallero.sdk.pdf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The scanner SDK's extractor of the images in a PDF: each page, rendered on white. */
public class PdfImagesExtractor {
    private final FileIOProcessor fileIOProcessor;
    private final Application application;

    public PdfImagesExtractor(FileIOProcessor fileIOProcessor, Application application) {
        this.fileIOProcessor = fileIOProcessor;
        this.application = application;
    }

    /** A new image of each page of the PDF that pdfUri names. */
    public List<ImageRef> extractImages(Uri pdfUri) throws IOException {
        List<ImageRef> images = new ArrayList<>();
        // Resources close in reverse order, so the renderer closes before the descriptor it reads.
        try (ParcelFileDescriptor descriptor = application.getContentResolver().openFileDescriptor(pdfUri, "r");
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int index = 0; index < renderer.getPageCount(); index++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(index)) {
                    // Page sizes are in points, so the bitmap has one pixel per point.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    // Filled white first so that areas the PDF leaves unpainted are not
                    // transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    images.add(ImageRef.fromBitmap(bitmap));
                }
            }
        }
        return images;
    }
}
