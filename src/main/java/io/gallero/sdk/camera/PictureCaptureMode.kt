/*
 * GalleroCameraXView sets it on each takePicture from the isCapturedAutomatically flag.
 */
package io.gallero.sdk.camera

/** Whether a picture was asked for by the user or taken automatically. */
enum class PictureCaptureMode {
    MANUAL,
    AUTOMATIC,
}
