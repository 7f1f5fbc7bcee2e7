/*
 * Keeps the screen from turning off while an activity is shown, as a two-argument function. invoke
 * clones the lambda through create with the caller's continuation and runs invokeSuspend once,
 * which adds the keep-screen-on flag to the activity's window. The flag is only added here, never
 * cleared.
 */
package io.gallero.sdk.ui_v2.common.utils;

import D9.p_2;

import J9.j_2;

import android.app.Activity;
import android.view.Window;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class KeepScreenOnLambda extends j_2 implements Function2 {
    public final Activity activity;

    public KeepScreenOnLambda(Activity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new KeepScreenOnLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        KeepScreenOnLambda lambda = (KeepScreenOnLambda) create(scope, (Continuation) continuation);
        Object unit = p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = I9.a_2.COROUTINE_SUSPENDED;
        R3.g_2.m(result);
        Window window = this.activity.getWindow();
        // If the activity has no window, the flag is simply not set.
        if (window != null) {
            // WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            window.addFlags(128);
        }
        return p_2.a;
    }
}
