/*
 * Narrows a camera list through each filter in the set's iteration order; each filter sees only
 * what the earlier ones kept.
 */
package core

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo

/**
 * Picks cameras by running each filter in turn over what the previous one kept.
 */
class CameraSelection(@JvmField val filters: Set<CameraFilter>) {

    /**
     * An empty set returns the input list itself. A filter that keeps nothing leaves every later
     * filter an empty list.
     */
    fun select(cameraInfos: List<CameraInfo>): List<CameraInfo> {
        var selected = cameraInfos
        for (filter in filters) {
            selected = filter.filter(selected)
        }
        return selected
    }
}
