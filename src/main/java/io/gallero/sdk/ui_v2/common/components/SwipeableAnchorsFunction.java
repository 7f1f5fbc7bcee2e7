package io.gallero.sdk.ui_v2.common.components;

import java.util.Set;

import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Binds a state, an anchor set, a change handler and a function, so that updateAnchors needs only
 * an IntSize argument at call time.
 */
public final class SwipeableAnchorsFunction implements Function1 {
    public final Set set;
    public final AnchorChangeHandler handler;
    public final SwipeableV2State state;
    public final Function2 function;

    public SwipeableAnchorsFunction(SwipeableV2State swipeableV2State, Set set, AnchorChangeHandler anchorChangeHandler, Function2 function2) {
        this.state = swipeableV2State;
        this.set = set;
        this.handler = anchorChangeHandler;
        this.function = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function2 function2 = this.function;
        // The argument must be an IntSize, or the cast throws ClassCastException.
        return GalleroScaffoldKt.updateAnchors(this.state, this.set, this.handler, function2, (IntSize) obj);
    }
}
