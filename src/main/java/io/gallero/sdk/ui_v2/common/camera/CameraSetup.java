/*
 * Holds a set of camera settings captured at construction. Once the CameraX view reports the
 * camera open, it forwards all seven of them in one call to applyCameraSettings. Nothing is
 * applied before onCameraOpened fires, so the settings only reach an opened camera.
 */
package io.gallero.sdk.ui_v2.common.camera;

import androidx.compose.runtime.MutableState;

import io.gallero.sdk.camera.CameraOpenCallback;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import kotlin.jvm.functions.Function1;

// The camera-open callback of the CameraX camera view.
public final class CameraSetup implements CameraOpenCallback {
    /**
     * The fields are typed Object, but each is final and is assigned only from the matching typed
     * constructor parameter, so the casts in onCameraOpened always match.
     */
    public final Object stateOrAnalyzer;
    public final Object viewOrExecutor;
    public final Object flashOrImage;
    public final Object zoomOrCropRect;
    public final Object snapOrTransform;
    public final Object pinchOrProcessedImage;
    public final Object callbackOrAnalyzer;

    /**
     * Fields are filled in parameter order.
     */
    public CameraSetup(MutableState takePictureAction, GalleroCameraXView cameraView, Boolean flashEnabled, ZoomCameraValue zoomValue, Boolean snapAnimationEnabled, Boolean pinchToZoomEnabled, Function1 onCameraReady) {
        this.stateOrAnalyzer = takePictureAction;
        this.viewOrExecutor = cameraView;
        this.flashOrImage = flashEnabled;
        this.zoomOrCropRect = zoomValue;
        this.snapOrTransform = snapAnimationEnabled;
        this.pinchOrProcessedImage = pinchToZoomEnabled;
        this.callbackOrAnalyzer = onCameraReady;
    }

    @Override  // io.gallero.sdk.camera.CameraOpenCallback
    public final void onCameraOpened() {
        // Boolean settings may be null and are forwarded unchanged, so applyCameraSettings decides
        // what a null flash, snap or pinch setting means.
        GalleroComposeCameraViewKt.applyCameraSettings(((MutableState)this.stateOrAnalyzer), ((GalleroCameraXView)this.viewOrExecutor), ((Boolean)this.flashOrImage), ((ZoomCameraValue)this.zoomOrCropRect), ((Boolean)this.snapOrTransform), ((Boolean)this.pinchOrProcessedImage), ((Function1)this.callbackOrAnalyzer));
    }
}
