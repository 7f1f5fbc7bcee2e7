/*
 * AUTO's zero size means GalleroCameraXView sets no analysis resolution selector.
 */
package io.gallero.sdk.ui.camera

/** The size of the frames the live scanner analyses: the camera's choice, 1280×720 or 1920×1080. */
enum class CameraLiveScannerResolution(val width: Int, val height: Int) {
    AUTO(0, 0),
    HD(1280, 720),
    FULL_HD(1920, 1080),
}
