package io.gallero.sdk.ui_v2.common.components;

import H9.Continuation;

import J9.ContinuationImpl;

/**
 * Resumption state for onPreFling_QWom1Mo. It has the same layout as the post-fling continuation.
 */
public final class ConsumePreFlingContinuation extends ContinuationImpl {
    public long savedValue;
    public Object result;
    public int label;
    public final GalleroScaffoldKt$ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection$1 connection;

    public ConsumePreFlingContinuation(GalleroScaffoldKt$ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection$1 connection, Continuation continuation) {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label. Here the single long argument is passed as 0L.
        this.label |= Integer.MIN_VALUE;
        return this.connection.onPreFling_QWom1Mo(0L, this);
    }
}
