package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

/**
 * kind 0 expects a Density argument. Any other kind expects a Float and applies it as a delta to the
 * state.
 */
public final class SwipeableStateFunction implements Function1 {
    public final int kind;
    public final SwipeableV2State state;

    public SwipeableStateFunction(SwipeableV2State swipeableV2State, int kind) {
        this.kind = kind;
        this.state = swipeableV2State;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GalleroScaffoldKt.setSwipeDensity(this.state, (Density) obj);
            default:
                // A null argument throws NullPointerException here when it is unboxed.
                return SwipeableV2State.applyDelta(this.state, ((Float) obj).floatValue());
        }
    }
}
