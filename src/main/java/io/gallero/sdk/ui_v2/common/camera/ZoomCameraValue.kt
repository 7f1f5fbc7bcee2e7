/*
 * Carries one zoom reading; applyValue is isSmooth under the name its readers check.
 */
package io.gallero.sdk.ui_v2.common.camera

/**
 * A zoom factor for the camera. A smooth value is applied to the camera view; a pinch value
 * (not smooth) is already on the camera and only recorded.
 */
data class ZoomCameraValue(
    val zoomFactor: Float,
    val isSmooth: Boolean,
) {
    val applyValue: Boolean
        get() = isSmooth
}
