package quirks

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

/**
 * CameraX's quirk, keeping the camera characteristics it was loaded for under the shrinker's name.
 */
class TorchFlashRequiredFor3aUpdateQuirk(@JvmField val a: CameraCharacteristicsCompat) :
    androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk(a)
