/*
 * Coroutine body that switches the camera view's flash on or off to match the flag captured at
 * construction. create copies the view and flag into a fresh instance for each run, and invoke
 * runs that instance at once with Unit.
 */
package io.gallero.sdk.ui_v2.common.camera;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlashToggleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    public final boolean $enabled;

    /**
     * Here the continuation comes first in the constructor, then the view and the flag, so callers
     * must keep that order.
     */
    public FlashToggleContinuation(Continuation continuation, IGalleroCameraView iGalleroCameraView, boolean z) {
        super(2, continuation);
        this.$view = iGalleroCameraView;
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new FlashToggleContinuation(p1, this.$view, this.$enabled);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((FlashToggleContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // Each run calls useFlash again with the same captured flag.
        this.$view.useFlash(this.$enabled);
        return Unit.INSTANCE;
    }
}
