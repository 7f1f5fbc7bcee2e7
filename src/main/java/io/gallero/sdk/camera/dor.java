package io.gallero.sdk.camera;

/** A scanner SDK camera class under the shrinker's name. */
public class dor {
    /**
     * The lambda body the shrinker named dor: the SDK hands a picture's bytes to the camera view
     * here. The SDK's camera engine is not part of this build.
     */
    public static void dor(dor owner, CameraView cameraView, byte[] picture) {
    }
}
