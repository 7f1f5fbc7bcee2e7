/*
 * Three nullable fields, each null until assigned: the releaser to tell, the n_2 for the release
 * and the SurfaceRequest. SurfaceReleaser has one method, so it can be given as a lambda.
 */
package preview

import androidx.concurrent.futures.n_2
import androidx.camera.core.SurfaceRequest

/**
 * CameraX's TextureViewImpl as its surface release sees it: the listener told once the surface is
 * no longer in use, the future of the surface's release and the surface request it answers.
 */
class TextureViewImpl {
    @JvmField
    var releaser: SurfaceReleaser? = null

    @JvmField
    var releaseFuture: n_2? = null

    @JvmField
    var request: SurfaceRequest? = null

    /** Hears that the preview's surface is no longer in use. */
    fun interface SurfaceReleaser {
        fun onReleased()
    }
}
