/*
 * Turns a coroutine scope and a BottomSheetState into a one-argument function. Callers can then
 * pass a target sheet value or a semantics receiver without holding the state themselves.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 snaps the sheet and kind 1 animates it, both to the given BottomSheetValue. Any other
 * kind applies semantics to a SemanticsPropertyReceiver.
 */
public final class BottomSheetValueFunction implements Function1 {
    public final int kind;
    public final CoroutineScope scope;
    public final BottomSheetState state;

    /**
     * This constructor takes the scope first and leaves kind to the caller. Passing 2, or any
     * value other than 0 or 1, gives the same semantics behaviour as the two-argument constructor.
     */
    public BottomSheetValueFunction(CoroutineScope coroutineScopeHolder, BottomSheetState bottomSheetState, int kind) {
        this.kind = kind;
        this.scope = coroutineScopeHolder;
        this.state = bottomSheetState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kinds 0 and 1 the argument must be a BottomSheetValue, or the cast throws
                // ClassCastException.
                return GalleroScaffoldKt.snapSheetTo(this.scope, this.state, (BottomSheetValue) obj);
            case 1:
                return GalleroScaffoldKt.animateSheetTo(this.scope, this.state, (BottomSheetValue) obj);
            default:
                return GalleroScaffoldKt.applySemantics(this.state, this.scope, (SemanticsPropertyReceiver) obj);
        }
    }

    /**
     * This constructor fixes kind at 2, so invoke falls to the semantics branch. Its parameter
     * order is state first, then scope.
     */
    public BottomSheetValueFunction(BottomSheetState bottomSheetState, CoroutineScope coroutineScopeHolder) {
        this.kind = 2;
        this.state = bottomSheetState;
        this.scope = coroutineScopeHolder;
    }
}
