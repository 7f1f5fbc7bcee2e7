/*
 * Mapped one to one onto the SDK's CameraPreviewMode by toSdk in GalleroComposeCameraView.
 */
package io.gallero.sdk.ui_v2.common

/** How the camera preview fills the screen: cropped to fill it, or whole inside it. */
enum class CameraPreviewMode {
    FILL_IN,
    FIT_IN,
}
