/*
 * Adapts the SDK's picture callback for the camera composable: a subclass implements
 * onPictureTaken and receives only the image and its capture information.
 */
package io.gallero.sdk.ui_v2.common.camera

import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCaptureMode
import io.gallero.sdk.image.ImageRef

/** The camera composable's side of a camera view. */
object CameraViewController {
    /** A picture callback that hands on each picture with its capture information. */
    abstract class PictureCallback : BasePictureCallback() {
        abstract fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo)

        /**
         * Drops the orientation and capture mode the SDK reports and forwards only the image and
         * capture information.
         */
        override fun onPictureTakenInternal(
            image: ImageRef,
            imageOrientation: Int,
            captureInfo: CaptureInfo,
            captureMode: PictureCaptureMode,
        ) = onPictureTaken(image, captureInfo)
    }
}
