/*
 * Maps an OrientationLockMode onto the camera view's orientation calls. The switch runs on the
 * enum's ordinal, so the mapping depends on the declaration order of OrientationLockMode's
 * constants. create copies mode and view into a new instance for each continuation, and invoke
 * runs it.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui_v2.common.OrientationLockMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

public final class ApplyOrientationLockMode extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrientationLockMode $mode;
    public final IGalleroCameraView $view;

    public ApplyOrientationLockMode(OrientationLockMode $mode, IGalleroCameraView iGalleroCameraView, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$mode = $mode;
        this.$view = iGalleroCameraView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyOrientationLockMode(this.$mode, this.$view, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyOrientationLockMode) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // Ordinal 0 unlocks, 1 locks to portrait and 2 locks to landscape, and both lock calls
        // pass true. Reordering the enum's constants would swap these without any error.
        switch (this.$mode.ordinal()) {
            case 0:
                this.$view.unlockOrientation();
                break;
            case 1:
                this.$view.lockToPortrait(true);
                break;
            case 2:
                this.$view.lockToLandscape(true);
                break;
            default:
                // Reached only by an ordinal above 2, which the three cases above do not cover.
                throw new NoWhenBranchMatchedException();
        }
        return D9.p_2.a;
    }
}
