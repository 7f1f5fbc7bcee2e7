/*
 * Carries the suspended state of a post-fling call on a
 * ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection. When resumed, it re-enters that call
 * with itself as the continuation.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for onPostFling. savedValue, result and label hold the progress of that
 * suspended call.
 */
public final class ConsumePostFlingContinuation extends ContinuationImpl {
    public long savedValue;
    public Object result;
    public int label;
    public final ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection connection;

    public ConsumePostFlingContinuation(ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection connection, Continuation continuation) {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the usual Kotlin continuation convention. It lets
        // the re-entered onPostFling see that it is resuming rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        // Both long arguments are passed as 0L, and this object is passed as the continuation. The
        // call's progress therefore has to come from the fields kept here.
        return this.connection.onPostFling(0L, 0L, this);
    }
}
