package io.gallero.sdk.camera

/** A range of zoom ratios, 1 being no zoom. */
data class ZoomRange(
    val minZoomRatio: Float,
    val maxZoomRatio: Float,
)
