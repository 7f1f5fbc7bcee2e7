/*
 * Pushes an analyzer frame-rate limit onto a camera view as a coroutine block. The view and the
 * int are captured at construction. create copies both into a new instance bound to a fresh
 * continuation, and invoke runs that copy's invokeSuspend. Each launch therefore works on its own
 * instance while sharing the same view reference.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import kotlin.jvm.functions.Function2;

public final class ApplyAnalyzerFpsLimit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    public final int $analyzerFpsLimit;

    public ApplyAnalyzerFpsLimit(IGalleroCameraView iGalleroCameraView, int $analyzerFpsLimit, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$view = iGalleroCameraView;
        this.$analyzerFpsLimit = $analyzerFpsLimit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyAnalyzerFpsLimit(this.$view, this.$analyzerFpsLimit, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyAnalyzerFpsLimit) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        IGalleroCameraView iGalleroCameraView = this.$view;
        IGalleroCameraView cameraView = iGalleroCameraView;
        // Only a GalleroCameraXView receives the limit. Any other view implementation ignores it
        // without error. The int is not range-checked here, so zero or negative values reach the
        // view unchanged.
        Object obj = (cameraView instanceof GalleroCameraXView) ? iGalleroCameraView : null;
        if (obj != null) {
            ((GalleroCameraXView) obj).setAnalyzerFpsLimit(this.$analyzerFpsLimit);
        }
        // The same D9.p_2.a value is returned whether or not the view took the limit, so the
        // caller cannot tell the two cases apart.
        return D9.p_2.a;
    }
}
