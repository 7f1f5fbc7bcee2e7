/*
 * Suspend function of one BarcodeItem that returns the view model's formatted data for that item.
 * invoke builds a fresh instance through create, which stores the item in p$, then runs
 * invokeSuspend straight away. The body has no suspension point, so the formatted data is returned
 * directly.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.barcode.BarcodeItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BaseFormattedDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object p$;

    public final BaseBarcodeViewModel this$0;

    public BaseFormattedDataLambda(BaseBarcodeViewModel baseBarcodeViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseBarcodeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BaseFormattedDataLambda baseFormattedDataLambda = new BaseFormattedDataLambda(this.this$0, continuation);
        baseFormattedDataLambda.p$ = obj;
        return baseFormattedDataLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A first argument that is not a BarcodeItem fails here with ClassCastException.
        return ((BaseFormattedDataLambda) create((BarcodeItem) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.g_2.m(obj);
        return this.this$0.getFormattedData((BarcodeItem) this.p$);
    }
}
