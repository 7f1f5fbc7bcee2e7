/*
 * Turns a CapturePhotoQualityPrioritization value into two boolean flags on the camera view: max
 * snapping quality and max snapping size. The switch uses the enum's ordinal, so the result
 * follows the constants' declaration order. create copies the captured value and view into a new
 * instance per continuation.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

public final class ApplyPhotoQualityPrioritization extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CapturePhotoQualityPrioritization $prioritization;
    public final IGalleroCameraView $view;

    public ApplyPhotoQualityPrioritization(CapturePhotoQualityPrioritization $prioritization, IGalleroCameraView iGalleroCameraView, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$prioritization = $prioritization;
        this.$view = iGalleroCameraView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyPhotoQualityPrioritization(this.$prioritization, this.$view, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyPhotoQualityPrioritization) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        switch (this.$prioritization.ordinal()) {
            // Ordinals 0 and 1 share one branch and clear both flags, so those two settings behave
            // alike here.
            case 0:
            case 1:
                this.$view.setForceMaxSnappingQuality(false);
                this.$view.setForceMaxSnappingSize(false);
                break;
            // Only ordinal 2 forces both quality and size to their maximum. In every branch the
            // two flags get the same value.
            case 2:
                this.$view.setForceMaxSnappingQuality(true);
                this.$view.setForceMaxSnappingSize(true);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return D9.p_2.a;
    }
}
