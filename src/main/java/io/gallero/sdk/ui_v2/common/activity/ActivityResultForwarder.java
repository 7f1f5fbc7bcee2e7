/*
 * Adapts an activity result to a Kotlin callback. Kind 0 passes the whole Result through
 * forwardResult. Any other kind passes only the success value, or null for a failure, through
 * forwardResultToCallback. The callback is a raw Function1, so its parameter type must match the
 * kind chosen at construction.
 */
package io.gallero.sdk.ui_v2.common.activity;

import androidx.activity.result.ActivityResultCallback;

import io.gallero.common.Result;

import kotlin.jvm.functions.Function1;

/**
 * Holds two result handlers in one class. kind picks the handler that receives each Result.
 */
public final class ActivityResultForwarder implements ActivityResultCallback {
    public final int kind;
    public final Function1 callback;

    public ActivityResultForwarder(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * The argument is cast to Result without a check, so any other type throws ClassCastException.
     */
    @Override
    public final void onActivityResult(Object p0) {
        // kind selects which of the merged result handlers runs
        switch (this.kind) {
            case 0:
                GalleroActivityResultKt.forwardResult(this.callback, (Result) p0);
                return;
            default:
                // Every kind other than 0 takes this branch, not only 1.
                GalleroActivityResultKt.forwardResultToCallback(this.callback, (Result) p0);
                return;
        }
    }
}
