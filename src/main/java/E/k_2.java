package E;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

/** CameraX Futures statics: c(value) is immediateFuture(value). */
public final class k_2 {

    public static ListenableFuture c(Object value) {
        return Futures.immediateFuture(value);
    }
}
