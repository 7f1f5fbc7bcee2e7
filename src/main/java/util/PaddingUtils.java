/*
 * A generic pass-through to CallbackToFutureAdapter.getFuture. The resolver is called at once with
 * a completer, and the future finishes when that completer is set, failed or cancelled.
 */
package util;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** CallbackToFutureAdapter: getFuture(..) gives the future the resolver completes. */
public final class PaddingUtils {
    private PaddingUtils() {
    }

    public static <T> ListenableFuture<T> getFuture(CallbackToFutureAdapter.Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }
}
