/*
 * Holds the suspended state of the base view model's onRetryErrorClicked, which it calls again
 * with itself on resume. L$0 keeps an iterator position and p$ a view model across the suspension.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryErrorClickedContinuation extends ContinuationImpl {
    public Iterator L$0;

    public BaseBarcodeViewModel p$;
    public Object result;
    public int label;

    public final BaseBarcodeViewModel this$0;

    public RetryErrorClickedContinuation(BaseBarcodeViewModel baseBarcodeViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseBarcodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step number in the lower bits of label is preserved.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRetryErrorClicked(this);
    }
}
