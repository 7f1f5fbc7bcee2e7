/*
 * Capture priority handed to the camera view through ApplyPhotoQualityPrioritization whenever it
 * changes.
 */
package io.gallero.sdk.ui_v2.common.camera

/** What a picture favours; only QUALITY forces the largest, best pictures (the order matters). */
enum class CapturePhotoQualityPrioritization {
    SPEED,
    BALANCED,
    QUALITY,
}
