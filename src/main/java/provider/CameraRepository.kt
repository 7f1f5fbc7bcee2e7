/*
 * Supplies a list of CameraInfo, one for each camera it reports.
 */
package provider

import androidx.camera.core.CameraInfo

interface CameraRepository {

    fun availableCameraInfos(): List<CameraInfo>
}
