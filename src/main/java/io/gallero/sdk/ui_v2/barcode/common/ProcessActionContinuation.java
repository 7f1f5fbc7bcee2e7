/*
 * Holds the suspended state of MultipleScanningUseCaseViewModel.processAction between suspensions:
 * the iterator it was walking, the label of where it stopped, and the value it resumes with. When
 * the awaited call completes, invokeSuspend stores that value and re-enters processAction with
 * this same object.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessActionContinuation extends ContinuationImpl {
    public Iterator L$0;
    public Object result;
    public int label;

    public final MultipleScanningUseCaseViewModel this$0;

    public ProcessActionContinuation(MultipleScanningUseCaseViewModel multipleScanningUseCaseViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = multipleScanningUseCaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so processAction continues from the saved iterator and
        // label, not from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processAction(null, this);
    }
}
