// Stand-in for a lambda of the scanner SDK's older scan-and-count view (BarcodeScanAndCountView.
// initCamera), under the compiler's name, named only by the library fragments.
package io.gallero.sdk.barcode.ui;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.image.ImageRef;

public class BarcodeScanAndCountView$initCamera$2 {
    /** The lambda body the shrinker named a: a taken picture (nothing is counted from pictures here). */
    public static void a(BarcodeScanAndCountView view, ImageRef image, CaptureInfo captureInfo) {
    }
}
