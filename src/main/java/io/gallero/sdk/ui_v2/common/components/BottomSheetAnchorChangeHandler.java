/*
 * Adapts two different anchor-change routines to the AnchorChangeHandler interface, and the
 * constructor used decides which one runs. The BottomSheetState constructor sets kind 0 and routes
 * changes to GalleroScaffoldKt.onAnchorsChanged. The SwipeableV2State constructor sets kind 1 and
 * routes them to SwipeableV2Defaults.handleAnchorsChanged. The untyped fields first and second
 * hold different types for each kind and are cast back in onAnchorsChanged.
 */
package io.gallero.sdk.ui_v2.common.components;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetAnchorChangeHandler implements AnchorChangeHandler {
    public final int kind;
    public final Object first;
    public final Function1 callback;
    public final Object second;

    public BottomSheetAnchorChangeHandler(BottomSheetState bottomSheetState, Function1 function1, Function1 function12) {
        this.kind = 0;
        this.first = bottomSheetState;
        this.callback = function1;
        this.second = function12;
    }

    @Override // io.gallero.sdk.ui_v2.common.components.AnchorChangeHandler
    public final void onAnchorsChanged(Object obj, Map map, Map map2) {
        switch (this.kind) {
            case 0:
                // For kind 0, first holds the state and second holds the second Function1. The new
                // value must be a BottomSheetValue, or the cast throws.
                BottomSheetState bottomSheetState = (BottomSheetState) this.first;
                Function1 function1 = (Function1) this.second;
                BottomSheetValue bottomSheetValue = (BottomSheetValue) obj;
                GalleroScaffoldKt.onAnchorsChanged(bottomSheetState, this.callback, function1, bottomSheetValue, map, map2);
                return;
            default:
                SwipeableV2Defaults.handleAnchorsChanged((Function2) this.first, (SwipeableV2State) this.second, this.callback, obj, map, map2);
                return;
        }
    }

    public BottomSheetAnchorChangeHandler(SwipeableV2State swipeableV2State, Function2 function2, Function1 function1) {
        this.kind = 1;
        // Here first holds the Function2 and second the state, the reverse of the other
        // constructor's layout. The default branch relies on this when it casts the fields.
        this.first = function2;
        this.second = swipeableV2State;
        this.callback = function1;
    }
}
