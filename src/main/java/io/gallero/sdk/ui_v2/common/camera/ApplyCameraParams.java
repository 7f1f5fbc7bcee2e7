package io.gallero.sdk.ui_v2.common.camera;

import J9.j_2;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that runs the caller's function once with a camera-params object built from the
 * view.
 */
public final class ApplyCameraParams extends j_2 implements Function2 {
    public final Function1 $it;
    public final IGalleroCameraView $view;

    public ApplyCameraParams(Function1 function1, IGalleroCameraView iGalleroCameraView, H9.f_2 $completion) {
        super(2, $completion);
        this.$it = function1;
        this.$view = iGalleroCameraView;
    }

    @Override
    public final H9.f_2 create(Object obj, H9.f_2 completion) {
        return new ApplyCameraParams(this.$it, this.$view, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyCameraParams) create(coroutineScope, (H9.f_2) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        Function1 function1 = this.$it;
        // A new params object is built on every run and bound to the same view. The function's
        // return value is discarded.
        GalleroComposeCameraViewKt$applyGalleroCameraParams$2$2$1$1$1 cameraParams = new GalleroComposeCameraViewKt$applyGalleroCameraParams$2$2$1$1$1(this.$view);
        function1.invoke(cameraParams);
        return D9.p_2.a;
    }
}
