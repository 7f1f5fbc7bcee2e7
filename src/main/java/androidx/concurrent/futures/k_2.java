/*
 * Wraps a CallbackToFutureAdapter completer so that resolvers can complete the future, fail it or
 * watch for its cancellation through short method names.
 */
package androidx.concurrent.futures;

import java.util.concurrent.Executor;

/**
 * CallbackToFutureAdapter.Completer under the shrinker's names: b sets the value, d the exception;
 * addCancellationListener as its own.
 */
public final class k_2 {
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public k_2(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public boolean b(Object value) {
        // Returns false if the future was already completed or cancelled; only the first
        // completion takes effect.
        return completer.set(value);
    }

    public boolean d(Throwable t) {
        return completer.setException(t);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        // The listener runs on the given executor if the future is cancelled.
        completer.addCancellationListener(listener, executor);
    }
}
