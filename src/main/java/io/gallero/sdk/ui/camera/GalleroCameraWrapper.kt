/*
 * Presents an IGalleroCameraView as a FrameLayout whose camera behaviour comes from a delegate
 * assigned after construction. Most interface overrides check the delegate, then pass their
 * arguments through unchanged and return the delegate's answer. Camera lifecycle runs on a
 * separate path: onResume, onPause and onCloseCamera start, stop and destroy the camera through
 * customCameraLifecycleOwner. Detaching from the window closes the camera when a delegate is set.
 * getAttachedFrameHandler, getDelayAfterFocusCompleteMs and setDelayAfterFocusCompleteMs skip the
 * check and fall back to null, 0 or doing nothing.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange

/**
 * Forwards every IGalleroCameraView call to galleroCameraView, which must be assigned first. Most
 * methods throw IllegalStateException while it is null.
 */
abstract class GalleroCameraWrapper : FrameLayout, IGalleroCameraView {

    /**
     * The delegate that interface calls are forwarded to; it stays null until a subclass or caller
     * assigns it, and the guarded methods throw until then.
     */
    var galleroCameraView: IGalleroCameraView? = null

    /**
     * Created with the view; if it is set to null, onResume, onPause and onCloseCamera still
     * require a delegate but then do nothing.
     */
    var customCameraLifecycleOwner: CustomCameraLifecycleOwner? = CustomCameraLifecycleOwner()

    var externalLifecycleOwner: LifecycleOwner? = null

    /**
     * Holds the attribute set passed at construction so it stays available after inflation.
     */
    val attrs: AttributeSet

    /**
     * This is the only constructor, so the view can be built from a layout or with explicit
     * attributes, but not from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.attrs = attrs
    }

    /**
     * Guard shared by the forwarding methods. Because galleroCameraView is a mutable var, callers
     * still need ?. after this check.
     */
    fun ensureCameraView() {
        if (galleroCameraView == null) throw IllegalStateException("CameraView is not set")
    }

    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        ensureCameraView()
        galleroCameraView?.addCameraStateCallback(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        ensureCameraView()
        galleroCameraView?.addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: BasePictureCallback) {
        ensureCameraView()
        galleroCameraView?.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        ensureCameraView()
        galleroCameraView?.addTakePictureCallback(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        ensureCameraView()
        galleroCameraView?.autoFocus()
    }

    override fun continuousFocus() {
        ensureCameraView()
        galleroCameraView?.continuousFocus()
    }

    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        // No guard here: without a delegate this returns null, which looks the same as having no
        // attached handler of the requested class.
        return galleroCameraView?.getAttachedFrameHandler(clazz)
    }

    override fun getDelayAfterFocusCompleteMs(): Long {
        // Also unguarded: without a delegate the reported delay is 0 ms rather than an exception.
        return galleroCameraView?.getDelayAfterFocusCompleteMs() ?: 0L
    }

    override fun isFlashEnabled(): Boolean {
        ensureCameraView()
        // The false fallback is reached only if galleroCameraView is cleared between the check and
        // the call.
        return galleroCameraView?.isFlashEnabled() ?: false
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockMinFocusDistance(lock)
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockToPortrait(lockPicture)
    }

    /**
     * Requires galleroCameraView even though only the lifecycle owner is used. Nothing happens
     * when customCameraLifecycleOwner is null.
     */
    fun onCloseCamera() {
        ensureCameraView()
        customCameraLifecycleOwner?.destroyCamera()
    }

    /**
     * The camera is destroyed before the superclass detaches. With no camera view set (a screen
     * closed early) there is no camera to close, and the view just detaches.
     */
    override fun onDetachedFromWindow() {
        // This null check is what keeps the ensureCameraView call inside onCloseCamera from
        // throwing while the view detaches.
        if (galleroCameraView != null) onCloseCamera()
        super.onDetachedFromWindow()
    }

    /**
     * Stops the camera through the lifecycle owner without calling the delegate, yet still throws
     * IllegalStateException when no delegate has been assigned.
     */
    fun onPause() {
        ensureCameraView()
        customCameraLifecycleOwner?.stopCamera()
    }

    /**
     * Starts the camera through the lifecycle owner; galleroCameraView must be assigned before the
     * first call or this throws.
     */
    fun onResume() {
        ensureCameraView()
        customCameraLifecycleOwner?.startCamera()
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        ensureCameraView()
        galleroCameraView?.removeCameraStateCallback(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        ensureCameraView()
        galleroCameraView?.removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: BasePictureCallback) {
        ensureCameraView()
        galleroCameraView?.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        ensureCameraView()
        galleroCameraView?.removeTakePictureCallback(cameraTakePictureCallback)
    }

    override fun restartPreview() {
        ensureCameraView()
        galleroCameraView?.restartPreview()
    }

    override fun setAnalyzerFpsLimit(fps: Float) {
        ensureCameraView()
        galleroCameraView?.setAnalyzerFpsLimit(fps)
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        ensureCameraView()
        galleroCameraView?.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        ensureCameraView()
        galleroCameraView?.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        ensureCameraView()
        galleroCameraView?.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        ensureCameraView()
        galleroCameraView?.setCaptureCallback(captureCallback)
    }

    override fun setDelayAfterFocusCompleteMs(value: Long) {
        // Unguarded: a delay set before the delegate exists is dropped, not stored for later, so
        // it must be set again once galleroCameraView is assigned.
        galleroCameraView?.setDelayAfterFocusCompleteMs(value)
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setForceMaxSnappingQuality(enabled)
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setForceMaxSnappingSize(enabled)
    }

    override fun setPhysicalZoom(zoomRatio: Float) {
        ensureCameraView()
        galleroCameraView?.setPhysicalZoom(zoomRatio)
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        ensureCameraView()
        galleroCameraView?.setPhysicalZoomRange(zoomRange)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        ensureCameraView()
        galleroCameraView?.setPreviewMode(mode)
    }

    override fun setShutterSound(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setShutterSound(enabled)
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setSnappingAutoAdjustment(enabled)
    }

    override fun startPreview() {
        ensureCameraView()
        galleroCameraView?.startPreview()
    }

    override fun stopPreview() {
        ensureCameraView()
        galleroCameraView?.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        ensureCameraView()
        galleroCameraView?.takePicture(acquireFocus)
    }

    /**
     * The second flag is passed through unchanged; the wrapper itself does not distinguish
     * automatic from manual captures.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        ensureCameraView()
        galleroCameraView?.takePicture(acquireFocus, isCapturedAutomatically)
    }

    override fun unlockOrientation() {
        ensureCameraView()
        galleroCameraView?.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        ensureCameraView()
        galleroCameraView?.useFlash(useFlash)
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        ensureCameraView()
        galleroCameraView?.usePinchToZoom(usePinchToZoom)
    }
}
