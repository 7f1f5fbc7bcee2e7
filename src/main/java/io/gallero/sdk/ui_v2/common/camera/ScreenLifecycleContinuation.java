/*
 * Coroutine body that attaches a ScreenStateObserver for the given view model to a Lifecycle, so
 * later lifecycle events reach the model. The observer is created inside the body, not in the
 * constructor.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenLifecycleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds a Lifecycle, and addObserver is called on it directly.
     */
    public final androidx.lifecycle.Lifecycle $lifecycleOwner;
    public final GalleroComposeCameraViewModel $model;

    public ScreenLifecycleContinuation(androidx.lifecycle.Lifecycle lifecycle, GalleroComposeCameraViewModel galleroComposeCameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.$lifecycleOwner = lifecycle;
        this.$model = galleroComposeCameraViewModel;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new ScreenLifecycleContinuation(this.$lifecycleOwner, this.$model, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ScreenLifecycleContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // Every run creates and adds a new observer, and nothing here removes it. Running the body
        // twice therefore registers two observers.
        ScreenStateObserver observer = new ScreenStateObserver(this.$model);
        this.$lifecycleOwner.addObserver(observer);
        return Unit.INSTANCE;
    }
}
