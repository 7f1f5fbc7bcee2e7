/*
 * Abstract holder of a handle state plus a static entry point. a(manager, ...) forwards every
 * argument unchanged, in the same order, to the manager's updateSelection and returns its packed
 * long. n replaces handleState, and nothing is checked or cached here.
 */
package o0;

import com.solmevio.maps.h;

import k0.J_2;

import v1.y_2;

/**
 * Compose TextFieldSelectionManager: a(..) runs updateSelection and gives the new packed text
 * range, n(state) sets the handle state.
 */
public abstract class K_2 {
    public J_2 handleState;

    public static long a(K_2 manager, y_2 value, long position, boolean isStartOfSelection, boolean isStartHandle, h adjustment, boolean isTouchBasedSelection) {
        return manager.updateSelection(value, position, isStartOfSelection, isStartHandle, adjustment, isTouchBasedSelection);
    }

    protected abstract long updateSelection(y_2 value, long position, boolean isStartOfSelection, boolean isStartHandle, h adjustment, boolean isTouchBasedSelection);

    public void n(J_2 state) {
        handleState = state;
    }
}
