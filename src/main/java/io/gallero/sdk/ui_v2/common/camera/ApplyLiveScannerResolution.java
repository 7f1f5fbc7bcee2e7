/*
 * Applies a live-scanner resolution to a camera view, but only when that view is a
 * GalleroCameraXView, because the interface has no setter for it. create copies the captured view
 * and resolution into a new instance for a fresh continuation, and invoke runs that copy's
 * invokeSuspend.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import kotlin.jvm.functions.Function2;

public final class ApplyLiveScannerResolution extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    /**
     * Handed to the view unchanged, with no null check here, so whatever the caller captured
     * reaches setLiveScannerResolution.
     */
    public final CameraLiveScannerResolution $resolution;

    public ApplyLiveScannerResolution(IGalleroCameraView iGalleroCameraView, CameraLiveScannerResolution $resolution, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$view = iGalleroCameraView;
        this.$resolution = $resolution;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyLiveScannerResolution(this.$view, this.$resolution, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyLiveScannerResolution) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        IGalleroCameraView iGalleroCameraView = this.$view;
        IGalleroCameraView cameraView = iGalleroCameraView;
        // Only a GalleroCameraXView receives the resolution. For any other implementation of the
        // camera view interface, the setting is dropped silently and no error is raised.
        Object obj = (cameraView instanceof GalleroCameraXView) ? iGalleroCameraView : null;
        if (obj != null) {
            ((GalleroCameraXView) obj).setLiveScannerResolution(this.$resolution);
        }
        // The return value is the same whether the view accepted the resolution or skipped it.
        return D9.p_2.a;
    }
}
