package io.gallero.sdk.barcode.ui;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.image.ImageRef;

/** A lambda of BarcodeScanAndCountView.initCamera, under the compiler's name. */
public class BarcodeScanAndCountView$initCamera$2 {
    /**
     * The lambda body the shrinker named a: the view counts the barcodes of a taken picture here.
     * The SDK's camera engine is not part of this build.
     */
    public static void a(BarcodeScanAndCountView view, ImageRef image, CaptureInfo captureInfo) {
    }
}
