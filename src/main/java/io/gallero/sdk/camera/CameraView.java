package io.gallero.sdk.camera;

/** The scanner SDK's camera view. */
public class CameraView {
    /** A deferred switch of the view's camera (the SDK's camera engine is not part of this build). */
    public static void dor(CameraView view, boolean enabled) {
    }
}
