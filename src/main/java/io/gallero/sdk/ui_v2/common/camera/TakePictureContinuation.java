/*
 * Coroutine body run for each take-picture click. It reads the listener currently stored in the
 * state holder and calls it if one is set, so a null value makes the click do nothing.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class TakePictureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $action;

    public TakePictureContinuation(MutableState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.$action = stateHolder;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new TakePictureContinuation(this.$action, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The click action argument is cast but not kept, because create ignores it and only the
        // state holder matters.
        return ((TakePictureContinuation)this.create((TakePictureClickAction)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // The state is read on each click, so a listener swapped in later is the one that gets
        // called.
        TakePictureActionListener listener = (TakePictureActionListener)this.$action.getValue();
        if(listener != null) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }
}
