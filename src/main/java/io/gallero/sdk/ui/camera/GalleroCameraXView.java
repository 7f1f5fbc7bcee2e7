package io.gallero.sdk.ui.camera;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.internal.x;

/** The scanner SDK's CameraX camera view. */
public class GalleroCameraXView {
    /**
     * A lambda body the shrinker named dor: the view takes the camera of a finished future here.
     * The SDK's camera engine is not part of this build.
     */
    public static void dor(ListenableFuture<?> future, GalleroCameraXView view, doj callback) {
    }

    /** Another lambda body named dor, taking the future's result through a reference. */
    public static void dor(ListenableFuture<?> future, x result, GalleroCameraXView view) {
    }
}
