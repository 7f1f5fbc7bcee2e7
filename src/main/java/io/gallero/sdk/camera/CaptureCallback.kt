/*
 * A single-method interface, so a lambda can be registered as it.
 */
package io.gallero.sdk.camera

/** Told the moment a picture is captured, before it is decoded. */
fun interface CaptureCallback {
    fun onImageCaptured()
}
