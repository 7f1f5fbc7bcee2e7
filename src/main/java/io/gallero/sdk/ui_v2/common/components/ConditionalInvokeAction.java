/*
 * Wraps a boolean and a callback so that the callback runs or not depending on the flag, with kind
 * choosing which rule decides.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final boolean flag;

    public ConditionalInvokeAction(boolean flag, Function0 composeCallback, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = composeCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 leaves the decision to GalleroButtonKt.invokeClickIfEnabled and returns
                // its result.
                return GalleroButtonKt.invokeClickIfEnabled(this.flag, this.action);
            default:
                // Any other kind runs the action only when flag is false. With flag true nothing
                // happens, and Unit is returned either way.
                if (!this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
