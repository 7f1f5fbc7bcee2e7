// Stand-in for a scanner SDK camera class under the shrinker's name (the older camera view's
// picture taker), named only by the library fragments.
package io.gallero.sdk.camera;

import java.util.concurrent.atomic.AtomicBoolean;

public class dor {
    public CameraView view;

    /** A picture's bytes reach the camera view. */
    public static void dor(dor owner, CameraView cameraView, byte[] picture) {
        cameraView.picture = picture;
    }

    /** The taker is attached to the camera view. */
    public static void dor(CameraView cameraView, dor owner) {
        owner.view = cameraView;
    }

    /** A picture's bytes reach the camera view, unless the take was cancelled meanwhile. */
    public static void dor(CameraView cameraView, AtomicBoolean cancelled, dor owner, byte[] picture) {
        if (!cancelled.get()) {
            dor(owner, cameraView, picture);
        }
    }
}
