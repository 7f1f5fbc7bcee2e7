/*
 * GalleroCameraXView calls it when takePicture finds no bound capture use case.
 */
package io.gallero.sdk.camera

/** Told when a picture that was asked for is not taken. */
fun interface CameraTakePictureCallback {
    fun onTakePictureCancelled()
}
