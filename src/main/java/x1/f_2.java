/*
 * Font-load callback state. Success sets the state to true, then gives the adapter a fixed-true
 * State. Failure leaves the state as it was and gives the adapter a fixed-false State. Either call
 * replaces any delegate set before.
 */
package x1;

import androidx.compose.runtime.MutableState;

import app.support.CallbackAdapter;

/**
 * The emoji font-load callback: on success the state becomes true and the adapter keeps a fixed
 * true state; on failure the adapter keeps a fixed false state.
 */
public final class f_2 {
    public final MutableState a;
    public final CallbackAdapter b;

    public f_2(MutableState state, CallbackAdapter adapter) {
        a = state;
        b = adapter;
    }

    public void onInitialized() {
        // The state turns true before the delegate is swapped, so anyone reading the new delegate
        // finds the state already set.
        a.setValue(Boolean.TRUE);
        b.delegate = new j_2(true);
    }

    public void onFailed(Throwable throwable) {
        b.delegate = new j_2(false);
    }
}
