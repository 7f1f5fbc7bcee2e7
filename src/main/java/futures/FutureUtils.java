/*
 * Static-only helper: wrap passes the future to CameraX's FutureChain.from and returns the result,
 * so callers get FutureChain's chaining on any ListenableFuture.
 */
package futures;

import androidx.camera.core.impl.utils.futures.FutureChain;

import com.google.common.util.concurrent.ListenableFuture;

/** CameraX's Futures: wrap(..) is FutureChain.from. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static <V> ListenableFuture<V> wrap(ListenableFuture<V> future) {
        return FutureChain.from(future);
    }
}
