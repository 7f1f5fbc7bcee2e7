/*
 * Resumes a suspended EmitCollector.emit: invokeSuspend saves the delivered result, sets label's
 * sign bit, and calls emit again on the same collector with a null value and itself as the
 * continuation.
 */
package io.gallero.sdk.ui_v2.common.utils;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends J9.c_2 {
    public final EmitCollector this$0;
    public int label;
    public Object result;

    public EmitContinuation(EmitCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the next emit call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
