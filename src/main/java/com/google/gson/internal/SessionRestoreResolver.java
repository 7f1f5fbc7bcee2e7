/*
 * Completes a CallbackToFutureAdapter future the moment the completer arrives, with a null value,
 * whatever kind holds.
 */
package com.google.gson.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A CallbackToFutureAdapter resolver that the shrinker merged into this package; kind picks what
 * completes the future: 15 a camera control's restore after its capture session is updated.
 */
public final class SessionRestoreResolver implements CallbackToFutureAdapter.Resolver<Object> {
    public final Object target;
    public final int kind;

    public SessionRestoreResolver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        // The session applies its configuration as it is set, so the restore completes at once.
        completer.set(null);
        // CallbackToFutureAdapter uses this returned label in the future's toString. A null target
        // gives "restore null".
        return "restore " + target;
    }
}
