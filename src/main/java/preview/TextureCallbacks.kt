package preview

import android.graphics.SurfaceTexture

/**
 * Surface callbacks of a texture view preview; the implementation keeps a surface texture that was
 * detached from the view.
 */
class TextureCallbacks(@JvmField val implementation: Implementation) {

    class Implementation {
        @JvmField
        var detachedSurfaceTexture: SurfaceTexture? = null
    }
}
