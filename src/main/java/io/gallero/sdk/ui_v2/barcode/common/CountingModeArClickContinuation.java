/*
 * Holds the suspended state of the view model's proceedCountingModeArClick: L$0 keeps a string
 * across the suspension, and resuming hands control back to that method together with this object.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountingModeArClickContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;

    public final MultipleScanningUseCaseViewModel this$0;

    public CountingModeArClickContinuation(MultipleScanningUseCaseViewModel multipleScanningUseCaseViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = multipleScanningUseCaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set, so the step number held in the lower bits stays
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.proceedCountingModeArClick(null, this);
    }
}
