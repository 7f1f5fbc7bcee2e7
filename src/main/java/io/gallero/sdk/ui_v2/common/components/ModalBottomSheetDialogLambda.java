/*
 * Holds a long value and two ints for one of two bottom sheet renderers in
 * GalleroModalBottomSheetDialogKt, and calls that renderer when given a Composer and an int.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ModalBottomSheetDialogLambda implements Function2 {
    public final int kind;
    public final long value;
    public final int changed;
    public final int defaults;

    public ModalBottomSheetDialogLambda(long value, int changed, int defaults, int kind) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 recomposes the sheet handle and any other kind the sheet row. Both receive the
        // long first, then changed, defaults, the composer and the call-time integer.
        switch (this.kind) {
            case 0:
                return GalleroModalBottomSheetDialogKt.recomposeBottomSheetHandle(this.value, this.changed, this.defaults, composeScope, intValue);
            default:
                return GalleroModalBottomSheetDialogKt.recomposeBottomSheetRow(this.value, this.changed, this.defaults, composeScope, intValue);
        }
    }
}
