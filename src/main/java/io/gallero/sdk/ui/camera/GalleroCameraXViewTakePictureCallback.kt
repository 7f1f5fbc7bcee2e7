/*
 * Receives the result of an in-memory CameraX capture for a GalleroCameraXView and fans it out. On
 * success, the shutter sound and the no-argument capture callback are posted to the UI thread.
 * Meanwhile the image goes to the view's pictureExecutor, where its first plane is wrapped in an
 * ImageRef and handed to every picture callback. On failure the error is logged and the view is
 * told the picture was cancelled.
 */
package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageCaptureException

import io.gallero.sdk.image.BufferImageLoadOptions
import io.gallero.sdk.image.BufferLoadMode
import io.gallero.sdk.image.ImageRef

import androidx.camera.core.ImageCapture.OnImageCapturedCallback as V_2
import androidx.camera.core.ImageProxy as a0_2

class GalleroCameraXViewTakePictureCallback internal constructor(private val view: GalleroCameraXView) :
    V_2() {
    override fun onCaptureSuccess(image: a0_2) {
        // Once the picture executor has shut down, no callback is notified for this capture, and
        // the image is closed here.
        if (view.pictureExecutor.isShutdown) {
            image.close()
            return
        }

        // The UI-thread notice and the executor work are not ordered against each other, so
        // picture callbacks may run before or after onImageCaptured.
        view.post { notifyCaptureCallback(view) }
        view.pictureExecutor.execute { notifyPictureCallbacks(image, view) }
    }

    override fun onError(exception: ImageCaptureException) {
        view.logger.e("GalleroCameraXView", "Photo capture failed: " + exception.message)
        view.logger.logException(exception)
        view.notifyTakePictureCancelled()
    }

    companion object {
        private fun notifyCaptureCallback(view: GalleroCameraXView) {
            // The shutter sound plays only when enabled, and always before the external callback
            // runs.
            if (view.shutterSoundEnabled) view.shutterSound.playSelf()

            view.captureCallback?.onImageCaptured()

            view.logger.d(
                "GalleroCameraXView",
                "External CaptureCallback (no-param notifier-method) called."
            )
        }

        internal fun notifyPictureCallbacks(image: a0_2, view: GalleroCameraXView) {
            // The captured image is closed once its encoded data is loaded
            val imageRef = image.use {
                ImageRef.CREATOR.fromEncodedBuffer(
                    image.planes[0].buffer,
                    BufferImageLoadOptions(
                        loadMode = BufferLoadMode.LAZY
                    )
                )
            }
            // Every callback gets the same ImageRef; pictureCaptureInfo and pictureCaptureMode are
            // read when this task runs, not when the capture finished.
            for (cb in view.pictureCallbacks) {
                cb.onPictureTakenInternal(
                    imageRef,
                    image.imageInfo.rotationDegrees,
                    view.pictureCaptureInfo,
                    view.pictureCaptureMode
                )
            }
            view.logger.d(
                "GalleroCameraXView",
                "'onPictureTaken' method for all pictureCallbacks called, image data passed."
            )
        }
    }
}
