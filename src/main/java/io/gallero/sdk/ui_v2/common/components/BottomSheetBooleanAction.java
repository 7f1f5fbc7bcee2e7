/*
 * Wraps an expand or collapse request on a BottomSheetState in a no-argument function that returns
 * a boxed Boolean.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class BottomSheetBooleanAction implements Function0 {
    public final int kind;
    public final BottomSheetState state;
    public final CoroutineScope scope;

    public BottomSheetBooleanAction(BottomSheetState bottomSheetState, CoroutineScope coroutineScope, int kind) {
        this.kind = kind;
        this.state = bottomSheetState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 asks GalleroScaffoldKt to expand the sheet and any other kind asks it to
            // collapse; each call passes the stored state and coroutine scope.
            case 0:
                return Boolean.valueOf(GalleroScaffoldKt.expandIfAllowed(this.state, this.scope));
            default:
                return Boolean.valueOf(GalleroScaffoldKt.collapseIfAllowed(this.state, this.scope));
        }
    }
}
