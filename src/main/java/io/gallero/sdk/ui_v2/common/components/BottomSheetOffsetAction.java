/*
 * Computes, on each call, the bottom sheet's current offset plus a fixed float captured at
 * construction.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.jvm.functions.Function0;

public final class BottomSheetOffsetAction implements Function0 {
    public final float offset;
    public final BottomSheetScaffoldState scaffoldState;

    public BottomSheetOffsetAction(BottomSheetScaffoldState bottomSheetScaffoldState, float offset) {
        this.scaffoldState = bottomSheetScaffoldState;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        // requireOffset is read fresh on every call. With a sheet offset of 100 and a stored value
        // of -20, the result is 80.
        return Float.valueOf(this.scaffoldState.getBottomSheetState().requireOffset() + this.offset);
    }
}
