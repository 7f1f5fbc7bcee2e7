package io.gallero.sdk.ui_v2.common.camera

/** The zoom range the camera composable allows. */
data class ComposeCameraZoomRange(
    val minZoomRatio: Float,
    val maxZoomRatio: Float,
)
