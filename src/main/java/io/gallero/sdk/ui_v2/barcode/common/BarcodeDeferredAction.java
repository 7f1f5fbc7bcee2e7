package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.common.Result;
import io.gallero.sdk.ui_v2.common.components.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Deferred actions selected by kind: kind 0 is the screen's back navigation.
 */
public final class BarcodeDeferredAction implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor. The four objects must match the types the chosen kind casts to, or
     * invoke fails with ClassCastException.
     */
    public BarcodeDeferredAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BottomSheetState bottomSheetState = (BottomSheetState) this.second;
                // Nothing happens when goBack returns false. Otherwise an expanded bottom sheet is
                // only hidden, and only a collapsed sheet lets the back press cancel with an
                // OperationCanceledError.
                if (((BaseBarcodeViewModel) this.first).goBack()) {
                    if (bottomSheetState.isExpanded()) {
                        new BottomSheetCallback((CoroutineScope) this.third, bottomSheetState, 0).invoke();
                    } else {
                        ((Function1) this.fourth).invoke(new Result.OperationCanceledError("Canceled by user"));
                    }
                }
                return Unit.INSTANCE;
            default:
                // The other kinds of the merged class (the modal sheet's hide and dismiss,
                // WorkManager's move to the foreground, the wrapper's barcode detection in a PDF)
                // no caller makes.
                return Unit.INSTANCE;
        }
    }
}
