/*
 * Defers one of six screen-level composables until Compose calls it with a Composer and change
 * flags. invoke casts the two stored objects to the types the chosen composable expects, forwards
 * f$2 and the flags unchanged, and returns that composable's result.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen;
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {

    public final Object f$0;

    public final Object f$1;
    /**
     * Passed as is as the int argument before the Composer in every branch.
     */
    public final int f$2;

    // selects which composable gets invoked
    public final int variant;

    public ScreenComposableLambda(Object obj, Object obj1, int arg, int variant) {
        this.variant = variant;
        this.f$0 = obj;
        this.f$1 = obj1;
        this.f$2 = arg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Variants 0, 2 and 3 need the matching view model type in f$0, variant 1 and the default
        // a Modifier, and variant 4 a CameraPermissionScreen; a mismatch fails only here with
        // ClassCastException. Any value outside 0 to 4 draws the top alert.
        switch (this.variant) {
            case 0:
                return BarcodeScannerContentKt.recomposeFindAndPickUseCaseDialogs((FindAndPickUseCaseViewModel) this.f$0, (BarcodeScannerScreenConfiguration) this.f$1, this.f$2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BarcodeScannerContentKt.recomposeHint((Modifier) this.f$0, (BarcodeScannerScreenConfiguration) this.f$1, this.f$2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return BarcodeScannerContentKt.recomposeSingleUseCaseDialogs((SingleScanningUseCaseViewModel) this.f$0, (BarcodeScannerScreenConfiguration) this.f$1, this.f$2, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return BarcodeScannerContentKt.recomposeMultipleUseCaseDialogs((MultipleScanningUseCaseViewModel) this.f$0, (BarcodeScannerScreenConfiguration) this.f$1, this.f$2, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                // Only branch whose second object is a Function0; the default takes an alert
                // dialog there and the rest take the screen configuration.
                return BarcodeScannerContentKt.recomposeCameraPermissionView((CameraPermissionScreen) this.f$0, (Function0) this.f$1, this.f$2, (Composer) composer, ((Integer) changed).intValue());
            default:
                return BarcodeScannerContentKt.recomposeAlertTop((Modifier) this.f$0, (GalleroAlertDialog) this.f$1, this.f$2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
