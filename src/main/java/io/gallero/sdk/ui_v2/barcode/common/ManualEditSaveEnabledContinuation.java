package io.gallero.sdk.ui_v2.barcode.common;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.jvm.functions.Function5;

import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Yields true when isReadOnly, isBusy and isSaving are clear and no dialog data is present.
 */
public final class ManualEditSaveEnabledContinuation extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public boolean isReadOnly;
    public boolean isBusy;
    public ManualEditDialogData dialogData;
    public boolean isSaving;

    public ManualEditSaveEnabledContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // True only when the dialog is editable (not read-only), nothing is saving or busy, and no
        // dialog data is set. Any one condition failing yields false, and nothing here suspends.
        return !this.isReadOnly && !this.isSaving && !this.isBusy && this.dialogData == null;
    }

    @Override
    public final Object invoke(
            Object p1,
            Object p2,
            Object p3,
            Object p4,
            Object p5) {
        // Arguments arrive in the order isReadOnly, isBusy, dialogData, isSaving, then the
        // continuation. Each call builds a fresh instance, so calls never share fields. A null for
        // any boolean argument fails when it is unboxed.
        ManualEditSaveEnabledContinuation continuation = new ManualEditSaveEnabledContinuation(5,
                (Continuation) p5);
        continuation.isReadOnly = (boolean) p1;
        continuation.isBusy = (boolean) p2;
        continuation.dialogData = (ManualEditDialogData) p3;
        continuation.isSaving = (boolean) p4;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }
}
