/*
 * Runs the body that kind selects; any kind other than 27 makes run do nothing at all.
 */
package app

import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest

/**
 * A posted task; kind picks the body. Kind 27: a preview surface request handed again to its
 * provider, on the main thread.
 */
class DeepLinkEventRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Both casts throw ClassCastException when target or arg is of another type.
            27 -> (target as Preview.SurfaceProvider).onSurfaceRequested(arg as SurfaceRequest)
        }
    }
}
