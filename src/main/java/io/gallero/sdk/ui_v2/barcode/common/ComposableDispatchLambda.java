package io.gallero.sdk.ui_v2.barcode.common;

import androidx.compose.runtime.Composer;

import io.gallero.sdk.ui_v2.barcode.components.BottomSheetToggleButtonKt;
import io.gallero.sdk.ui_v2.barcode.components.FindAndPickBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the stored int and the change flags to the composable that variant chooses.
 * Neither value is altered on the way.
 */
public final class ComposableDispatchLambda implements Function2 {

    // selects which composable gets invoked
    public final int variant;
    /**
     * Passed as the first argument to every target, ahead of the composer.
     */
    public final int $arg;

    public ComposableDispatchLambda(int arg, int variant) {
        this.variant = variant;
        this.$arg = arg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Callers construct this class with fixed variant numbers, so inserting or reordering
        // cases sends their calls to a different composable.
        switch (this.variant) {
            case 21:
                return BottomSheetToggleButtonKt.recomposeBottomSheetToggleButtonPreview(this.$arg, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return BottomSheetToggleButtonKt.recomposeBottomSheetToggleButtonPreviewBigCount(this.$arg, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return FindAndPickBottomSheetKt.recomposeBottomSheetPreview(this.$arg, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return FindAndPickBottomSheetKt.recomposeFindAndPickBarcodeListCellPreview(this.$arg, (Composer) composer, ((Integer) changed).intValue());
            default:
                // The other variants restarted previews of the scanner's screen, views and
                // components and the AR views' previews, none of which is written: no caller makes
                // them.
                return Unit.INSTANCE;
        }
    }
}
