package io.gallero.sdk.ui_v2.common.components;

import H9.Continuation;

import J9.ContinuationImpl;

/**
 * Resumption state for onPostFling_RZ2iAVY. savedValue, result and label hold the progress of that
 * suspended call.
 */
public final class ConsumePostFlingContinuation extends ContinuationImpl {
    public long savedValue;
    public Object result;
    public int label;
    public final GalleroScaffoldKt$ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection$1 connection;

    public ConsumePostFlingContinuation(GalleroScaffoldKt$ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection$1 connection, Continuation continuation) {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is stored before re-entry so the resumed call can read it from this object.
        this.result = obj;
        // This sets the sign bit of label, for example turning 1 into 0x80000001, to mark the
        // re-entry with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.connection.onPostFling_RZ2iAVY(0L, 0L, this);
    }
}
