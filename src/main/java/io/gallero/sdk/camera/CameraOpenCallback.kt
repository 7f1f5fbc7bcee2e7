/*
 * GalleroCameraXView calls it at the end of each camera bind.
 */
package io.gallero.sdk.camera

/** Told when a camera view has opened its camera. */
fun interface CameraOpenCallback {
    fun onCameraOpened()
}
