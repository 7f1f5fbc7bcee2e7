/*
 * Composable body that is invoked with a Composer and the changed flags and renders one of two
 * barcode views, chosen by kind. The constructor that built the instance fixes kind. Kind 0 draws
 * the internal scanner view from a callback and a base view model. Kind 1 draws an AR tracking
 * item from an item configuration and formatted data. Both paths pass the modifier, the enabled
 * flag and the two flag ints through unchanged.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeViewsKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemConfiguration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class BarcodeItemComposable implements Function2 {
    public final int kind;

    public final Modifier modifier;

    public final boolean enabled;

    /**
     * For kind 1 these hold a BarcodeItemConfiguration and a BarcodeFormattedData; for kind 0 they
     * hold a Function1 and a BaseBarcodeViewModel. invoke casts them according to kind, so their
     * types must match the constructor that was used.
     */
    public final Object configOrCallback;
    public final Object dataOrViewModel;
    public final int changedFlags;
    public final int defaultFlags;

    public BarcodeItemComposable(
            Modifier modifier,
            BarcodeItemConfiguration barcodeItemConfiguration,
            BarcodeFormattedData barcodeFormattedData,
            boolean enabled,
            int changedFlags,
            int defaultFlags) {
        // Selects the AR tracking branch of invoke.
        this.kind = 1;
        this.modifier = modifier;
        this.configOrCallback = barcodeItemConfiguration;
        this.dataOrViewModel = barcodeFormattedData;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Enabled is passed second here but fourth in the other branch, following each
                // callee's own argument order.
                return BarcodeScannerViewInternalKt.BarcodeScannerViewInternal(this.modifier, this.enabled, (Function1) this.configOrCallback, (BaseBarcodeViewModel) this.dataOrViewModel, this.changedFlags, this.defaultFlags, (Composer) obj, (Integer) obj2);
            default:
                BarcodeItemConfiguration barcodeItemConfiguration = (BarcodeItemConfiguration) this.configOrCallback;
                return ArTrackingBarcodeViewsKt.ArTrackingBarcodeItem(this.modifier, barcodeItemConfiguration, (BarcodeFormattedData) this.dataOrViewModel, this.enabled, this.changedFlags, this.defaultFlags, (Composer) obj, (Integer) obj2);
        }
    }

    public BarcodeItemComposable(
            Modifier modifier,
            boolean enabled,
            Function1 configOrCallback,
            BaseBarcodeViewModel baseBarcodeViewModel,
            int changedFlags,
            int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.configOrCallback = configOrCallback;
        this.dataOrViewModel = baseBarcodeViewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
