/*
 * createExtender wraps a mode number as kind. isExtensionAvailable returns false for every camera
 * unless a subclass overrides it.
 */
package extensions

import androidx.camera.core.CameraInfo

/**
 * The vendor extender of one extension mode. No vendor extensions library is present here, so no
 * camera offers a mode.
 */
open class ExtenderFactory(@JvmField val kind: Int) {

    open fun isExtensionAvailable(cameraInfo: CameraInfo): Boolean = false

    companion object {
        @JvmStatic
        fun createExtender(mode: Int): ExtenderFactory = ExtenderFactory(mode)
    }
}
