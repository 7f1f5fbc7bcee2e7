/*
 * Static helpers over camera futures. One wraps a value that is already known, and the other
 * forwards a future's success or failure to a k_2 on the given executor, optionally linking
 * cancellation back.
 */
package E;

import androidx.camera.core.impl.utils.futures.Futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * CameraX Futures statics: c(value) is immediateFuture(value); e(..) hands a future's outcome on to a
 * completer (propagateTransform with no transform), cancelling the future with the completer's.
 */
public final class k_2 {

    public static ListenableFuture c(Object value) {
        return Futures.immediateFuture(value);
    }

    /**
     * The callback runs on executor, so the k_2's b or d is called on that executor rather than on
     * the thread that completed the future.
     */
    public static void e(boolean propagateCancellation, ListenableFuture<Object> future, androidx.concurrent.futures.k_2 completer, Executor executor) {
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                completer.b(result);
            }

            @Override
            public void onFailure(Throwable t) {
                completer.d(t);
            }
        }, executor);
        if (propagateCancellation) {
            // When set, cancelling the k_2 cancels the source future with interruption, and the
            // listener runs directly on whichever thread cancels.
            completer.addCancellationListener(() -> future.cancel(true), CameraXExecutors.directExecutor());
        }
    }
}
