/*
 * Sets the host activity's requested screen orientation from an OrientationLockMode. It acts only
 * when the captured Context is an Activity. Any other Context, such as an application context,
 * leaves orientation untouched, and the block still returns normally. create copies context and
 * mode into a fresh instance per continuation, and invoke runs it.
 */
package io.gallero.sdk.ui_v2.common.components;

import D9.p_2;

import J9.j_2;

import android.app.Activity;
import android.content.Context;

import io.gallero.sdk.ui_v2.common.OrientationLockMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

public final class ApplyActivityOrientation extends j_2 implements Function2 {
    public final Context $context;
    public final OrientationLockMode $orientationLockMode;

    public ApplyActivityOrientation(Context $context, OrientationLockMode $orientationLockMode, H9.f_2 $completion) {
        super(2, $completion);
        this.$context = $context;
        this.$orientationLockMode = $orientationLockMode;
    }

    @Override
    public final H9.f_2 create(Object obj, H9.f_2 completion) {
        return new ApplyActivityOrientation(this.$context, this.$orientationLockMode, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyActivityOrientation) create(coroutineScope, (H9.f_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        Context context = this.$context;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            // ActivityInfo values: 1 = portrait, 0 = landscape, 4 = sensor
            int requestedOrientation = 1;
            switch (this.$orientationLockMode) {
                case PORTRAIT:
                    break;
                case LANDSCAPE:
                    requestedOrientation = 0;
                    break;
                case NONE:
                    // NONE hands orientation back to the sensor rather than locking it: mode NONE
                    // yields setRequestedOrientation(4).
                    requestedOrientation = 4;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            activity.setRequestedOrientation(requestedOrientation);
        }
        return p_2.a;
    }
}
