/*
 * Zero-argument function that computes one derived SwipeableV2State value, chosen by the integer
 * given at construction.
 */
package io.gallero.sdk.ui_v2.common.components;

public final class SwipeableV2StateGetter
implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final SwipeableV2State state;

    public SwipeableV2StateGetter(SwipeableV2State state, int switching_field) {
        this.switching_field = switching_field;
        this.state         = state;
    }

    @Override
    public final Object invoke() {
        // 0 gives the target value, 1 the progress and 2 the min offset. Any other number,
        // negatives included, falls to the max offset, so 7 yields calculateMaxOffset.
        switch (this.switching_field) {
            case 0: {
                return SwipeableV2State.calculateTargetValue(this.state);
            }
            case 1: {
                return SwipeableV2State.calculateProgress(this.state);
            }
            case 2: {
                return SwipeableV2State.calculateMinOffset(this.state);
            }
            default: {
                return SwipeableV2State.calculateMaxOffset(this.state);
            }
        }
    }
}
