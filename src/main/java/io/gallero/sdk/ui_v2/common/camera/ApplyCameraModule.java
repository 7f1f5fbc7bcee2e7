/*
 * Sets a camera view's module, first turning the UI-layer CameraModule into the SDK's type through
 * GalleroComposeCameraViewKt.toSdk. create copies the captured view and module into a fresh
 * instance for a new continuation, and invoke runs it.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui_v2.common.CameraModule;

import kotlin.jvm.functions.Function2;

public final class ApplyCameraModule extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IGalleroCameraView $view;
    public final CameraModule $module;

    public ApplyCameraModule(IGalleroCameraView iGalleroCameraView, CameraModule $module, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$view = iGalleroCameraView;
        this.$module = $module;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyCameraModule(this.$view, this.$module, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyCameraModule) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // The conversion runs on every invocation of the block, and nothing converted is kept on
        // the instance.
        this.$view.setCameraModule(GalleroComposeCameraViewKt.toSdk(this.$module));
        return D9.p_2.a;
    }
}
