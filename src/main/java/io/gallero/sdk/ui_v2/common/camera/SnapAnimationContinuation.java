/*
 * Coroutine body that passes the captured flag to the camera view's isSnapAnimationEnabled,
 * ignoring any result. Each invoke builds a fresh instance through create and runs it once with
 * Unit.
 */
package io.gallero.sdk.ui_v2.common.camera;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SnapAnimationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    public final boolean $enabled;

    /**
     * As in the flash and pinch variants, the continuation is the first constructor argument,
     * followed by the view and the flag.
     */
    public SnapAnimationContinuation(Continuation continuation, IGalleroCameraView iGalleroCameraView, boolean z) {
        super(2, continuation);
        this.$view = iGalleroCameraView;
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new SnapAnimationContinuation(p1, this.$view, this.$enabled);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SnapAnimationContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        this.$view.isSnapAnimationEnabled(this.$enabled);
        return Unit.INSTANCE;
    }
}
