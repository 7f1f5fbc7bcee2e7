/*
 * Coroutine body that marks the view model's screen state as shown by writing the
 * ScreenState.Shown singleton. create binds the same model to each new continuation, and invoke
 * runs the body once with Unit.
 */
package io.gallero.sdk.ui_v2.common.camera;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenShownContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleroComposeCameraViewModel $model;

    public ScreenShownContinuation(GalleroComposeCameraViewModel galleroComposeCameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.$model = galleroComposeCameraViewModel;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new ScreenShownContinuation(this.$model, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ScreenShownContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // getScreenState is called on every run rather than cached, so whatever holder the model
        // returns at that moment receives the value.
        this.$model.getScreenState().setValue(ScreenState.Shown.INSTANCE);
        return Unit.INSTANCE;
    }
}
