/*
 * Selects the camera. BACK_WIDEST uses the back camera at its smallest zoom ratio.
 */
package io.gallero.sdk.camera

/** The camera a camera view opens. */
enum class CameraModule {
    BACK,
    FRONT,
    BACK_WIDEST,
}
