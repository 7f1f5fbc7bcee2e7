/*
 * Coroutine body that starts or stops the camera view's preview from one captured flag: true calls
 * startPreview and false calls stopPreview. create copies the flag and the view into a new
 * instance tied to the given continuation.
 */
package io.gallero.sdk.ui_v2.common.camera;

import io.gallero.sdk.ui.camera.IGalleroCameraView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PreviewToggleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final IGalleroCameraView $view;

    public PreviewToggleContinuation(Continuation continuation, IGalleroCameraView iGalleroCameraView, boolean z) {
        super(2, continuation);
        this.$enabled = z;
        this.$view = iGalleroCameraView;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        // Arguments follow the constructor order (continuation, view, flag), even though the
        // fields are declared flag first.
        return new PreviewToggleContinuation(p1, this.$view, this.$enabled);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((PreviewToggleContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // Exactly one of the two preview calls runs per invocation.
        if(this.$enabled) {
            this.$view.startPreview();
        }
        else {
            this.$view.stopPreview();
        }
        return Unit.INSTANCE;
    }
}
