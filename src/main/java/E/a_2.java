package E;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

/** CameraX AsyncFunction: apply(input) gives a ListenableFuture. */
public interface a_2 extends AsyncFunction {
}
