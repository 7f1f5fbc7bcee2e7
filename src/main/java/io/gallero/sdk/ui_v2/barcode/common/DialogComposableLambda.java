/*
 * Defers one of six dialog or overlay composables until Compose calls it with a Composer and
 * change flags. The constructor stores four untyped objects, an int and a variant. invoke casts
 * each stored object to the parameter type of the composable the variant picks, forwards the int
 * and flags unchanged, and returns that composable's result. The casts run only at invoke, so
 * objects that do not match the variant fail then with ClassCastException, not at construction.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogKt;
import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialogKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemErrorState;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.ManualCountEditDialog;
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode;
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogComposableLambda implements Function2 {
    public final Object f$0;
    public final Object f$1;

    public final Object f$2;

    public final Object f$3;
    /**
     * Passed unchanged as the int argument just before the Composer in every branch.
     */
    public final int f$4;

    // selects which composable gets invoked
    public final int variant;

    public DialogComposableLambda(Object obj, Object obj1, Object obj2, Object obj3, int arg, int variant) {
        this.variant = variant;
        this.f$0 = obj;
        this.f$1 = obj1;
        this.f$2 = obj2;
        this.f$3 = obj3;
        this.f$4 = arg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Callers rely on fixed variant numbers: 0 and 1 call the overlay composables, 2 and 3 the
        // info dialog pieces, 4 the count dialog, and every other value, negatives included, falls
        // to the alert. changed must be a boxed Integer or its cast fails.
        switch (this.variant) {
            case 0:
                return BarcodeScannerContentKt.recomposeFindAndPickOverlay((MutableSharedFlow) this.f$0, (FindAndPickUseCaseViewModel) this.f$1, (BarcodeScannerScreenConfiguration) this.f$2, (B1.b_2) this.f$3, this.f$4, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BarcodeScannerContentKt.recomposeOverlay((MutableSharedFlow) this.f$0, (BaseBarcodeViewModel) this.f$1, (BarcodeScannerScreenConfiguration) this.f$2, (B1.b_2) this.f$3, this.f$4, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Here the last two objects are both Function0, while case 4 takes a Function1 as
                // its fourth object, so each object's required type depends on the variant.
                return BarcodeInfoDialogKt.recomposeBarcodeInfoDialogButtons((Modifier) this.f$0, (SingleScanningMode) this.f$1, (Function0) this.f$2, (Function0) this.f$3, this.f$4, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return BarcodeInfoDialogKt.recomposeErrorStateContent((Modifier) this.f$0, (BarcodeItemErrorState) this.f$1, (Function0) this.f$2, (Function0) this.f$3, this.f$4, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return UpdateItemCountDialogKt.recomposeUpdateItemCountDialog((ManualCountEditDialog) this.f$0, (ManualEditDialogData) this.f$1, (Function0) this.f$2, (Function1) this.f$3, this.f$4, (Composer) composer, ((Integer) changed).intValue());
            default:
                return BarcodeScannerContentKt.recomposeAlert((Modifier) this.f$0, (GalleroAlertDialog) this.f$1, (Function0) this.f$2, (Function0) this.f$3, this.f$4, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
