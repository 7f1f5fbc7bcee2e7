/*
 * Continuation frame for SwipeableV2State.animateTo. It stores the resumed result and calls
 * animateTo again with null, 0.0f and itself, so the stored label and result travel back into that
 * call.
 */
package io.gallero.sdk.ui_v2.common.components;

public final class AnimateToContinuation
        extends J9.c_2 {
    public Object result;
    public int label;
    public final SwipeableV2State state;

    public AnimateToContinuation(SwipeableV2State state, H9.f_2 completion) {
        super(completion);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // marks the continuation as resumed before re-entering animateTo
        this.label |= Integer.MIN_VALUE;
        return this.state.animateTo(null, 0.0f, this);
    }
}
