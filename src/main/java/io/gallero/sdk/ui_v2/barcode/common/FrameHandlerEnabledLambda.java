/*
 * Coroutine body that switches the find and pick view model's frame handler on or off from a
 * boolean it receives. Each call to invoke builds a fresh instance through create and stores the
 * boolean there. It then runs invokeSuspend at once with Unit, so the handler is updated before
 * invoke returns.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import io.gallero.sdk.barcode.BarcodeScannerFrameHandler;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Enables or disables the view model's frame handler with the received value.
 */
public final class FrameHandlerEnabledLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final FindAndPickUseCaseViewModel viewModel;

    public FrameHandlerEnabledLambda(
            FindAndPickUseCaseViewModel viewModel,
            Continuation continuation) {
        super(2, continuation);

        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        FrameHandlerEnabledLambda lambda = new FrameHandlerEnabledLambda(viewModel, continuation);
        // The cast unboxes p1, so a null or non-boolean value fails here before the handler is
        // touched.
        lambda.enabled = (Boolean) p1;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BarcodeScannerFrameHandler handler = viewModel.getFrameHandler();
        // If there is no handler yet, the value is dropped and not kept for later.
        if (handler != null) {
            handler.setEnabled(this.enabled);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FrameHandlerEnabledLambda continuation = (FrameHandlerEnabledLambda) this.create(p1, (Continuation) p2
        );
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
