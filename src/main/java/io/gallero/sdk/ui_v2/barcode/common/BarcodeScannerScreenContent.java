/*
 * Composable content for the find and pick scanner screen. When invoked with a Composer and the
 * changed flags, it either skips recomposition or composes the find and pick dialogs from the view
 * model and the screen configuration.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;


import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarcodeScannerScreenContent implements Function2 {
    public final State stateHolder;
    public final BarcodeScannerScreenConfiguration configuration;
    public final FindAndPickUseCaseViewModel viewModel;
    public final FindAndPickScanningMode scanningMode;

    public BarcodeScannerScreenContent(
            State stateHolder,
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
        Composer composeScope = (Composer) obj;
        Composer composer;
        // Skips only when the low two bits of the flags equal 2 and the composer reports that it
        // is skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 7 give 3 and
        // always compose.
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = composeScope).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The find and pick dialogs, as FindAndPickUseCaseDialogs composes them from the view
            // model's dialog state.
            BarcodeScannerContentKt.recomposeFindAndPickUseCaseDialogs(this.viewModel, this.configuration, 0, composeScope, 1);
        }
        return Unit.INSTANCE;
    }
}
