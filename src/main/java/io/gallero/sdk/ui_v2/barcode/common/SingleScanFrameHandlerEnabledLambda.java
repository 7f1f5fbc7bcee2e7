/*
 * Coroutine body that sets the single scanning view model's frame handler to enabled or disabled.
 * invoke creates a new instance through create, so the boolean lives in that instance and not in
 * the receiver. It then runs invokeSuspend synchronously; nothing here suspends, and Unit is
 * returned on completion.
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
public final class SingleScanFrameHandlerEnabledLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final SingleScanningUseCaseViewModel viewModel;

    public SingleScanFrameHandlerEnabledLambda(
            SingleScanningUseCaseViewModel viewModel,
            Continuation continuation) {
        super(2, continuation);

        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        SingleScanFrameHandlerEnabledLambda lambda = new SingleScanFrameHandlerEnabledLambda(viewModel, continuation);
        lambda.enabled = (Boolean) p1;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows its exception here, so the handler is left unchanged.
        ResultKt.throwOnFailure(result);
        BarcodeScannerFrameHandler handler = viewModel.getFrameHandler();
        // A null handler makes the call a no-op.
        if (handler != null) {
            handler.setEnabled(this.enabled);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SingleScanFrameHandlerEnabledLambda continuation = (SingleScanFrameHandlerEnabledLambda) this.create(p1, (Continuation) p2
        );
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is ignored, and Unit is returned directly.
        continuation.invokeSuspend(unit);
        return unit;
    }
}
