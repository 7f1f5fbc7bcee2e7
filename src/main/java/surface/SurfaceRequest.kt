/*
 * Wraps a CameraX surface request. The size is read from the wrapped request on every access,
 * release() declines to give a surface, and completer is exposed to finish the waiting future.
 */
package surface

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter

/** A camera's request for a surface of [resolution]; [completer] answers whoever waits on it. */
class SurfaceRequest(
    private val request: androidx.camera.core.SurfaceRequest,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
) {
    val resolution: Size
        get() = request.resolution

    /** Tells the camera that no surface will come. */
    fun release() {
        request.willNotProvideSurface()
    }
}
