/*
 * Declares what a camera view offers its callers: listeners and frame handlers, focus and
 * orientation control, preview control, flash and capture settings, taking pictures, and zoom.
 * Callers depend only on these signatures, and the implementing view decides how each one is
 * carried out.
 */
package io.gallero.sdk.ui.camera

import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange

/** A camera view of the SDK: preview, frames to the frame handlers, pictures, zoom and torch. */
interface IGalleroCameraView {
    /** The zoom range the opened camera supports. */
    val supportedZoomRange: ZoomRange

    /**
     * Each add has a matching remove that takes the same type, so a caller unregisters by passing
     * back the instance it added.
     */
    fun addCameraStateCallback(cameraStateCallback: CameraStateCallback)
    fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback)
    fun addFrameHandler(frameHandler: FrameHandler)
    fun removeFrameHandler(frameHandler: FrameHandler)
    /**
     * The generic bound ties the returned handler to the requested class, and the nullable return
     * lets the lookup yield null.
     */
    fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T?
    fun addPictureCallback(pictureCallback: BasePictureCallback)
    fun removePictureCallback(pictureCallback: BasePictureCallback)
    fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)
    fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)
    /**
     * The two setters differ in nullability: setCaptureCallback accepts null, but
     * setCameraOpenCallback does not.
     */
    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback)
    fun setCaptureCallback(captureCallback: CaptureCallback?)

    fun autoFocus()
    fun continuousFocus()
    fun getDelayAfterFocusCompleteMs(): Long
    fun setDelayAfterFocusCompleteMs(value: Long)
    fun lockMinFocusDistance(lock: Boolean)
    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    fun lockToLandscape(lockPicture: Boolean)
    fun lockToPortrait(lockPicture: Boolean)
    fun unlockOrientation()

    fun startPreview()
    fun stopPreview()
    fun restartPreview()
    fun setPreviewMode(mode: CameraPreviewMode)
    fun setCameraModule(cameraModule: CameraModule)
    fun setAnalyzerFpsLimit(fps: Float)

    fun isFlashEnabled(): Boolean
    fun useFlash(useFlash: Boolean)
    fun setForceMaxSnappingQuality(enabled: Boolean)
    fun setForceMaxSnappingSize(enabled: Boolean)
    fun setShutterSound(enabled: Boolean)
    fun setSnappingAutoAdjustment(enabled: Boolean)
    /** Turns the flash of the screen on each picture on or off (a setter, named as the SDK names it). */
    fun isSnapAnimationEnabled(enabled: Boolean)
    /**
     * The one-argument overload leaves out the flag that says whether the capture was made
     * automatically.
     */
    fun takePicture(acquireFocus: Boolean)
    fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean)

    fun setPhysicalZoom(zoomRatio: Float)
    fun setPhysicalZoomRange(zoomRange: ZoomRange)
    fun usePinchToZoom(usePinchToZoom: Boolean)
}
