/*
 * Coroutine body that pushes a zoom factor to the camera view as a physical zoom. It does so only
 * when the captured zoom state says to apply it, and otherwise does nothing.
 */
package io.gallero.sdk.ui_v2.common.camera;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ZoomApplyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The apply flag comes from $zoomState while the factor comes from $zoomValue; these are
     * separate references and may or may not be the same object.
     */
    public final ZoomCameraValue $zoomState;
    public final IGalleroCameraView $zoomView;
    public final ZoomCameraValue $zoomValue;

    public ZoomApplyContinuation(ZoomCameraValue zoomCameraValue, IGalleroCameraView iGalleroCameraView, ZoomCameraValue zoomCameraValue1, Continuation continuation) {
        super(2, continuation);
        this.$zoomState = zoomCameraValue;
        this.$zoomView = iGalleroCameraView;
        this.$zoomValue = zoomCameraValue1;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new ZoomApplyContinuation(this.$zoomState, this.$zoomView, this.$zoomValue, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ZoomApplyContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // For example, with applyValue true and a factor of 2.0, setPhysicalZoom(2.0f) is called;
        // with applyValue false the view is left untouched.
        if(this.$zoomState.getApplyValue()) {
            float zoomFactor = this.$zoomValue.getZoomFactor();
            this.$zoomView.setPhysicalZoom(zoomFactor);
        }
        return Unit.INSTANCE;
    }
}
