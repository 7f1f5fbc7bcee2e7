/*
 * Asks Camera2's control implementation which auto-exposure mode to use, given the camera's
 * characteristics and a preferred mode, and returns that int unchanged.
 */
package util

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

object ControlModes {

    // The auto-exposure mode the camera supports nearest to the preferred one.
    @JvmStatic
    fun resolveAeMode(characteristics: CameraCharacteristicsCompat, preferred: Int): Int =
        Camera2CameraControlImpl.getSupportedAeMode(characteristics, preferred)
}
