/*
 * Continuation frame for SwipeableV2State.snapTo. It keeps the resumed result and calls snapTo
 * again with a null target and itself. savedValue is not written in this class.
 */
package io.gallero.sdk.ui_v2.common.components;

public final class SnapToContinuation
        extends J9.c_2 {
    public Object savedValue;
    public Object result;
    public int label;
    public final SwipeableV2State state;

    public SnapToContinuation(SwipeableV2State state, H9.f_2 completion) {
        super(completion);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // marks the continuation as resumed before re-entering snapTo
        this.label |= Integer.MIN_VALUE;
        return this.state.snapTo(null, this);
    }
}
