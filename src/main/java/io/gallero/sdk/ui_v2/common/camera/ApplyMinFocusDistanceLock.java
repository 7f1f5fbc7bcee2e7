/*
 * Turns the camera view's minimum-focus-distance lock on or off from a captured flag. It calls
 * lockMinFocusDistance through the IGalleroCameraView interface, so any implementation receives
 * it. create rebuilds the block with the same view and flag for each new continuation, and invoke
 * runs the rebuilt copy.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.jvm.functions.Function2;

public final class ApplyMinFocusDistanceLock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $minFocusDistanceLock;
    public final IGalleroCameraView $view;

    public ApplyMinFocusDistanceLock(kotlin.coroutines.Continuation $completion, IGalleroCameraView iGalleroCameraView, boolean $minFocusDistanceLock) {
        super(2, $completion);
        this.$view = iGalleroCameraView;
        this.$minFocusDistanceLock = $minFocusDistanceLock;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyMinFocusDistanceLock(completion, this.$view, this.$minFocusDistanceLock);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyMinFocusDistanceLock) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // A false flag is forwarded as well, so the same block both sets and clears the lock.
        this.$view.lockMinFocusDistance(this.$minFocusDistanceLock);
        return D9.p_2.a;
    }
}
