/*
 * Carries the suspended state of a pre-fling call on the same nested scroll connection. On
 * resumption it calls onPreFling again with itself as the continuation.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for onPreFling. It has the same layout as the post-fling continuation.
 */
public final class ConsumePreFlingContinuation extends ContinuationImpl {
    public long savedValue;
    public Object result;
    public int label;
    public final ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection connection;

    public ConsumePreFlingContinuation(ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection connection, Continuation continuation) {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label with the sign bit tells the re-entered onPreFling that this is a
        // resumption of an earlier suspension, by the usual Kotlin continuation convention.
        this.label |= Integer.MIN_VALUE;
        // onPreFling takes a single long, passed here as 0L, together with this continuation.
        return this.connection.onPreFling(0L, this);
    }
}
