/*
 * Hands a capture callback to a caller-supplied function. When the block runs, it builds a
 * TakePictureActionListener whose action calls takePicture(false) on the captured view and passes
 * it to the stored Function1. Outside code can then trigger a snap without holding the view
 * itself.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApplyCameraParams extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $it;
    public final IGalleroCameraView $view;

    public ApplyCameraParams(Function1 function1, IGalleroCameraView iGalleroCameraView, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$it = function1;
        this.$view = iGalleroCameraView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ApplyCameraParams(this.$it, this.$view, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyCameraParams) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(D9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        Function1 function1 = this.$it;
        // The listener captures this instance, so the view stays reachable for as long as the
        // receiver keeps the listener. Each run creates a new listener.
        TakePictureActionListener cameraParams = () -> this.$view.takePicture(false);
        function1.invoke(cameraParams);
        return D9.p_2.a;
    }
}
