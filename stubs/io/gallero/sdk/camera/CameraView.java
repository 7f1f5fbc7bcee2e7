// Stand-in for the scanner SDK's older camera view (on the platform Camera API; its own screens use
// GalleroCameraXView), named only by the library fragments: it keeps what they hand it.
package io.gallero.sdk.camera;

import android.hardware.Camera;

public class CameraView {
    public boolean cameraEnabled;
    public Camera.Size previewSize;
    public byte[] picture;

    /** A deferred switch of the view's camera. */
    public static void dor(CameraView view, boolean enabled) {
        view.cameraEnabled = enabled;
    }

    /** The preview size the camera settled on. */
    public static void dor(CameraView view, Camera.Size size) {
        view.previewSize = size;
    }
}
