/*
 * Coroutine body that applies a UI-layer CameraPreviewMode to the camera view. toSdk converts the
 * captured mode to the SDK's own form before setPreviewMode receives it.
 */
package io.gallero.sdk.ui_v2.common.camera;

import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui_v2.common.CameraPreviewMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetPreviewModeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    public final CameraPreviewMode $mode;

    public SetPreviewModeContinuation(IGalleroCameraView view, CameraPreviewMode cameraPreviewMode, Continuation continuation) {
        super(2, continuation);
        this.$view = view;
        this.$mode = cameraPreviewMode;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        // Each run gets a new instance that keeps the view and the mode fixed while binding the
        // continuation the caller supplies.
        return new SetPreviewModeContinuation(this.$view, this.$mode, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SetPreviewModeContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        IGalleroCameraView view = this.$view;
        // Both fields are final, so applying a different mode needs a new instance built with that
        // mode.
        view.setPreviewMode(GalleroComposeCameraViewKt.toSdk(this.$mode));
        return Unit.INSTANCE;
    }
}
