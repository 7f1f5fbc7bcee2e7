/*
 * Holds one process-wide choice of camera view, starting as CameraX. Each set replaces it for
 * every later get, with no synchronization.
 */
package io.gallero.sdk.camera

/** Says which camera view the SDK's screens build; CameraX unless the app chooses another. */
object GalleroCameraViewConfigurationProvider {
    private var cameraViewType: CameraViewType = CameraViewType.CameraX

    @JvmStatic
    fun getCameraViewType(): CameraViewType = cameraViewType

    @JvmStatic
    fun setCameraViewType(type: CameraViewType) {
        cameraViewType = type
    }
}
