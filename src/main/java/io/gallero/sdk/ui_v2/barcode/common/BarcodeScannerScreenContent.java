package io.gallero.sdk.ui_v2.barcode.common;

import base.Unit;

import composelambdas.ComposableLambdas;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode;

import kotlin.jvm.functions.Function2;

import runtime.ComposeScope;
import runtime.Composer;
import runtime.StateHolder;

/**
 * Composable body for the find-and-pick screen. It hands the state holder's current value to the
 * layout, together with a dialog content lambda built from the configuration, view model and
 * scanning mode.
 */
public final class BarcodeScannerScreenContent implements Function2 {
    public final StateHolder stateHolder;
    public final BarcodeScannerScreenConfiguration configuration;
    public final FindAndPickUseCaseViewModel viewModel;
    public final FindAndPickScanningMode scanningMode;

    public BarcodeScannerScreenContent(
            StateHolder stateHolder,
            BarcodeScannerScreenConfiguration configuration,
            FindAndPickUseCaseViewModel viewModel,
            FindAndPickScanningMode scanningMode) {
        this.stateHolder = stateHolder;
        this.configuration = configuration;
        this.viewModel = viewModel;
        this.scanningMode = scanningMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        Composer composer;
        // When the low two bits of the change flags equal 2, no input has changed. If the composer
        // also allows skipping, the whole group is skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = (Composer) composeScope).isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The dialog content lambda is rebuilt on every pass that is not skipped.
            com.bumptech.glide.c_2.b(
                    this.stateHolder.getValue(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    ComposableLambdas.composableLambda(
                            1971235088,
                            new FindAndPickDialogContent(
                                    this.configuration,
                                    this.viewModel,
                                    this.scanningMode
                            ),
                            composeScope
                    ),
                    composeScope,
                    1572864
            );
        }
        return Unit.INSTANCE;
    }
}
