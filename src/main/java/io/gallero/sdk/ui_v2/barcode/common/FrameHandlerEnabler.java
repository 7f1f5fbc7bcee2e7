/*
 * Applies each received Boolean to the view model's frame handler as its enabled state. invoke
 * unboxes the flag into Z$0 on a new instance made by create and runs its body at once.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.barcode.BarcodeScannerFrameHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Enables or disables the frame handler of the view model with each received flag.
 */
public final class FrameHandlerEnabler extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public final MultipleScanningUseCaseViewModel this$0;

    public FrameHandlerEnabler(MultipleScanningUseCaseViewModel multipleScanningUseCaseViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = multipleScanningUseCaseViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FrameHandlerEnabler frameHandlerEnabler = new FrameHandlerEnabler(this.this$0, continuation);
        // A null Boolean fails here with NullPointerException during unboxing.
        frameHandlerEnabler.Z$0 = ((Boolean) obj).booleanValue();
        return frameHandlerEnabler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((FrameHandlerEnabler) create((Boolean) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.g_2.m(obj);
        boolean enabled = this.Z$0;
        BarcodeScannerFrameHandler frameHandler = this.this$0.getFrameHandler();
        // With no frame handler yet, the flag is simply dropped, not kept for a later handler.
        if (frameHandler != null) {
            frameHandler.setEnabled(enabled);
        }
        return Unit.INSTANCE;
    }
}
