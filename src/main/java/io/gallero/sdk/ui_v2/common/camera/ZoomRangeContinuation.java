/*
 * Coroutine body that copies a UI-layer zoom range onto the camera view. It reads the minimum and
 * maximum ratios, builds the SDK's ZoomRange from them and passes it to setPhysicalZoomRange.
 */
package io.gallero.sdk.ui_v2.common.camera;

import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ZoomRangeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    public final ComposeCameraZoomRange $range;

    public ZoomRangeContinuation(IGalleroCameraView iGalleroCameraView, ComposeCameraZoomRange composeCameraZoomRange, Continuation continuation) {
        super(2, continuation);
        this.$view = iGalleroCameraView;
        this.$range = composeCameraZoomRange;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new ZoomRangeContinuation(this.$view, this.$range, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ZoomRangeContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // The ratios are read when the body runs, not at construction, and a new ZoomRange is
        // built each run; for example, min 1.0 and max 8.0 become ZoomRange(1.0, 8.0).
        ZoomRange zoomRange = new ZoomRange(this.$range.getMinZoomRatio(), this.$range.getMaxZoomRatio());
        this.$view.setPhysicalZoomRange(zoomRange);
        return Unit.INSTANCE;
    }
}
