package io.gallero.sdk.ui_v2.common.camera;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.concurrent.futures.l_2;

import io.gallero.sdk.camera.CameraOpenCallback;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import v0.V_2;

import z.M_2;
import z.N_2;
import z.a0_2;

// Serves both as camera-open callback and as image-analysis completer resolver;
// each field holds a different value depending on the constructor used.
public final class CameraSetup implements CameraOpenCallback, l_2 {
    public final Object stateOrAnalyzer;
    public final Object viewOrExecutor;
    public final Object flashOrImage;
    public final Object zoomOrCropRect;
    public final Object snapOrTransform;
    public final Object pinchOrProcessedImage;
    public final Object callbackOrAnalyzer;

    /**
     * Analysis form. cropRect is stored in zoomOrCropRect and the transform in snapOrTransform,
     * which does not follow the parameter order. Reads in e must match this mapping.
     */
    public CameraSetup(N_2 analysisUseCase, Executor executor, a0_2 imageProxy, Matrix croppingTransform, a0_2 b64Bitmap, Rect cropRect, z.G_2 callback) {
        this.stateOrAnalyzer = analysisUseCase;
        this.viewOrExecutor = executor;
        this.flashOrImage = imageProxy;
        this.snapOrTransform = croppingTransform;
        this.pinchOrProcessedImage = b64Bitmap;
        this.zoomOrCropRect = cropRect;
        this.callbackOrAnalyzer = callback;
    }

    /**
     * Camera form. Fields are filled in parameter order. Only onCameraOpened works on an instance
     * built this way.
     */
    public CameraSetup(V_2 takePictureAction, GalleroCameraXView cameraView, Boolean flashEnabled, ZoomCameraValue zoomValue, Boolean snapAnimationEnabled, Boolean pinchToZoomEnabled, Function1 onCameraReady) {
        this.stateOrAnalyzer = takePictureAction;
        this.viewOrExecutor = cameraView;
        this.flashOrImage = flashEnabled;
        this.zoomOrCropRect = zoomValue;
        this.snapOrTransform = snapAnimationEnabled;
        this.pinchOrProcessedImage = pinchToZoomEnabled;
        this.callbackOrAnalyzer = onCameraReady;
    }

    @Override  // androidx.concurrent.futures.l_2
    public final Object e(androidx.concurrent.futures.k_2 completer) {
        ((Executor)this.viewOrExecutor).execute(new M_2(((N_2)this.stateOrAnalyzer), ((a0_2)this.flashOrImage), ((Matrix)this.snapOrTransform), ((a0_2)this.pinchOrProcessedImage), ((Rect)this.zoomOrCropRect), ((z.G_2)this.callbackOrAnalyzer), completer));
        return "analyzeImage";
    }

    @Override  // io.gallero.sdk.camera.CameraOpenCallback
    public final void onCameraOpened() {
        GalleroComposeCameraViewKt.applyCameraSettings(((V_2)this.stateOrAnalyzer), ((GalleroCameraXView)this.viewOrExecutor), ((Boolean)this.flashOrImage), ((ZoomCameraValue)this.zoomOrCropRect), ((Boolean)this.snapOrTransform), ((Boolean)this.pinchOrProcessedImage), ((Function1)this.callbackOrAnalyzer));
    }
}
