package io.gallero.sdk.camera

import io.gallero.sdk.image.ImageRef

/** Receives the pictures a camera view takes. */
abstract class BasePictureCallback {
    /**
     * [imageOrientation] is the clockwise rotation in degrees that turns the image upright.
     */
    abstract fun onPictureTakenInternal(
        image: ImageRef,
        imageOrientation: Int,
        captureInfo: CaptureInfo,
        captureMode: PictureCaptureMode,
    )
}
