/*
 * Coroutine body that sets a FrameLayout's background from an optional packed color. A null color
 * falls back to a fixed default. The long is then passed to K_2.u, and its int result goes to
 * setBackgroundColor.
 */
package io.gallero.sdk.ui_v2.common.camera;

import O0.K_2;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BackgroundColorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FrameLayout $layout;
    public final Long $color;

    public BackgroundColorContinuation(FrameLayout frameLayout, Long color, Continuation continuation) {
        super(2, continuation);
        this.$layout = frameLayout;
        this.$color = color;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        return new BackgroundColorContinuation(this.$layout, this.$color, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // invoke uses create to build a fresh copy bound to the new continuation, then runs its
        // body at once with Unit.
        return ((BackgroundColorContinuation)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        FrameLayout frameLayout = this.$layout;
        Long color = this.$color;
        long colorValue;
        if(color != null) {
            colorValue = color;
        }
        else {
            // no color given: fall back to black
            colorValue = 0xFF000000L << 32;
        }
        // Whichever branch ran, this int result is the only value setBackgroundColor receives.
        int argb = K_2.u(colorValue);
        frameLayout.setBackgroundColor(argb);
        return Unit.INSTANCE;
    }
}
