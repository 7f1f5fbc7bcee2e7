/*
 * Suspend function of one BarcodeItem that returns the find-and-pick view model's formatted data
 * for it, working like the base view model's formatted-data lambda. invoke makes a new instance
 * through create, keeps the item in p$ and runs invokeSuspend immediately. With no suspension
 * point, the formatted data is returned directly.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.barcode.BarcodeItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FindAndPickFormattedDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object p$;

    public final FindAndPickUseCaseViewModel this$0;

    public FindAndPickFormattedDataLambda(FindAndPickUseCaseViewModel findAndPickUseCaseViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = findAndPickUseCaseViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FindAndPickFormattedDataLambda findAndPickFormattedDataLambda = new FindAndPickFormattedDataLambda(this.this$0, continuation);
        findAndPickFormattedDataLambda.p$ = obj;
        return findAndPickFormattedDataLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Passing something other than a BarcodeItem fails here with ClassCastException before the
        // view model is called.
        return ((FindAndPickFormattedDataLambda) create((BarcodeItem) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.g_2.m(obj);
        return this.this$0.getFormattedData((BarcodeItem) this.p$);
    }
}
