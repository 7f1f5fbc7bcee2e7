/*
 * filter keeps, in their original order, the cameras whose extender reports the mode. With a plain
 * ExtenderFactory the result is always empty.
 */
package extensions

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo

/**
 * Keeps the cameras on which the extender offers its mode.
 */
class ExtensionCameraFilter(@JvmField val filterId: String, @JvmField val extender: ExtenderFactory) : CameraFilter {

    override fun filter(cameraInfos: List<CameraInfo>): List<CameraInfo> {
        return cameraInfos.filter { extender.isExtensionAvailable(it) }
    }
}
