package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogKt;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeListCellKt;
import io.gallero.sdk.ui_v2.barcode.components.BottomSheetEmptyViewKt;
import io.gallero.sdk.ui_v2.barcode.components.BottomSheetToggleButtonKt;
import io.gallero.sdk.ui_v2.barcode.components.FindAndPickBottomSheetKt;
import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheetKt;
import io.gallero.sdk.ui_v2.barcode.components.GalleroSwipeDoDismissKt;
import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialogKt;
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeViewsKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the stored int and the change flags to one of thirty composables chosen by variant.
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
        // cases sends their calls to a different composable. Variant 29 and every value outside 0
        // to 28, including negative ones, run the default branch.
        switch (this.variant) {
            case 0:
                // The changed argument must be a non-null Integer. Unboxing null throws a
                // NullPointerException before any composable runs.
                return BarcodeScannerContentKt.c(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 1:
                return BarcodeScannerContentKt.d(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 2:
                return BarcodeScannerViewInternalKt.c(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 3:
                return BarcodeScannerViewInternalKt.h(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 4:
                return BarcodeScannerViewInternalKt.f(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 5:
                return BarcodeScannerViewInternalKt.g(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 6:
                return BarcodeScannerViewInternalKt.d(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 7:
                return BarcodeScannerViewInternalKt.b(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 8:
                return BarcodeInfoDialogKt.p(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 9:
                return BarcodeInfoDialogKt.h(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 10:
                return BarcodeInfoDialogKt.f(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 11:
                return BarcodeInfoDialogKt.o(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 12:
                return BarcodeInfoDialogKt.l(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 13:
                return BarcodeListCellKt.s(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 14:
                return BarcodeListCellKt.q(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 15:
                return BarcodeListCellKt.g(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 16:
                return BarcodeListCellKt.N(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 17:
                return BarcodeListCellKt.J(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 18:
                return BarcodeListCellKt.O(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 19:
                return BottomSheetEmptyViewKt.e(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 20:
                return BottomSheetEmptyViewKt.a(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 21:
                return BottomSheetToggleButtonKt.c(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 22:
                return BottomSheetToggleButtonKt.b(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 23:
                return FindAndPickBottomSheetKt.r(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 24:
                return FindAndPickBottomSheetKt.v(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 25:
                return MultipleBarcodesBottomSheetKt.i(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 26:
                return GalleroSwipeDoDismissKt.d(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 27:
                return UpdateItemCountDialogKt.h(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            case 28:
                return ArTrackingBarcodeViewsKt.a(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
            default:
                return ArTrackingBarcodeViewsKt.g(this.$arg, (v0.l_2) composer, ((Integer) changed).intValue());
        }
    }
}
