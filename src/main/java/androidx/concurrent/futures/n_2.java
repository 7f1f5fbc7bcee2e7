/*
 * Holds a ListenableFuture and forwards listener registration to it. Each listener runs on its
 * executor once the future is done.
 */
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** CallbackToFutureAdapter's SafeFuture under the shrinker's names: b is the future it wraps. */
public final class n_2 {
    public final ListenableFuture<Object> b;

    public n_2(ListenableFuture<Object> b) {
        this.b = b;
    }

    public void addListener(Runnable listener, Executor executor) {
        b.addListener(listener, executor);
    }
}
