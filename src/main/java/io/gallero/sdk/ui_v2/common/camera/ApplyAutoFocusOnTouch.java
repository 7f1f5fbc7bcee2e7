/*
 * Forwards a tap-to-focus flag to a camera view through the IGalleroCameraView interface, so
 * unlike the frame-rate setter it reaches any view implementation. create rebuilds the block with
 * the same view and flag for a new continuation, and invoke runs that copy.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.jvm.functions.Function2;

public final class ApplyAutoFocusOnTouch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $autoFocusOnTouch;
    public final IGalleroCameraView $view;

    /**
     * The constructor's argument order differs from the field order, and create follows it:
     * continuation first, then view, then flag.
     */
    public ApplyAutoFocusOnTouch(kotlin.coroutines.Continuation $completion, IGalleroCameraView iGalleroCameraView, boolean $autoFocusOnTouch) {
        super(2, $completion);
        this.$view = iGalleroCameraView;
        this.$autoFocusOnTouch = $autoFocusOnTouch;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyAutoFocusOnTouch(completion, this.$view, this.$autoFocusOnTouch);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyAutoFocusOnTouch) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        this.$view.setAutoFocusOnTouch(this.$autoFocusOnTouch);
        return D9.p_2.a;
    }
}
