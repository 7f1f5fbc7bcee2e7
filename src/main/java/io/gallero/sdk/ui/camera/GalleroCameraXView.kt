/*
 * Runs a CameraX camera inside a FrameLayout. openCamera waits for the ProcessCameraProvider, and
 * bindCamera binds preview, still capture and analysis to the lifecycle owner, then reapplies the
 * stored torch, zoom and orientation settings. Setters store their value and either apply it to
 * the bound camera or rebind when the change needs new use cases. Frames leave the analysis thread
 * through deliverFrame, which throttles them and copies the luminance plane into a
 * FrameHandler.Frame. Pictures go through ImageCapture to GalleroCameraXViewTakePictureCallback on
 * the main thread.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaActionSound
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.dispatch.DispatchRunnable
import com.google.common.util.concurrent.ListenableFuture
import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.PictureCaptureMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.util.log.LoggerProvider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.x

/**
 * The SDK's camera view on CameraX: a preview, an analysis that hands frames to the frame
 * handlers at most [setAnalyzerFpsLimit] times a second, pictures to the picture callbacks, zoom
 * (pinch and set), torch and camera module. The camera is bound while the preview is started.
 * Opening and closing the device are [openCamera] and [closeCamera]; a view without a device
 * overrides them.
 */
open class GalleroCameraXView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IGalleroCameraView {

    /** Told of each pinch with the zoom it set. */
    fun interface PinchToZoomListener {
        fun onPinchedToValue(zoomRatio: Float)
    }

    /** The shutter sound the view plays when it takes a picture. */
    class ShutterSound {
        private val sound = MediaActionSound()

        fun playSelf() {
            sound.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    val logger = LoggerProvider.logger
    /**
     * Null until bindCamera binds a camera, and null again after closeCamera.
     */
    var camera: Camera? = null
        protected set
    /**
     * Applied as the first clamp in setPhysicalZoom, before the camera's own range. It is also
     * supportedZoomRange's fallback while no camera reports a range.
     */
    @JvmField
    var physicalZoomRange = ZoomRange(1f, 10f)
    var pinchToZoomListener: PinchToZoomListener? = null
    val pictureExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField
    var captureCallback: CaptureCallback? = null
    val pictureCallbacks = CopyOnWriteArrayList<BasePictureCallback>()
    var pictureCaptureInfo = CaptureInfo()
    var pictureCaptureMode = PictureCaptureMode.MANUAL
    var shutterSoundEnabled = true
    /**
     * Created on first use, so no MediaActionSound exists until a shutter sound plays.
     */
    val shutterSound by lazy { ShutterSound() }

    /**
     * Copy-on-write, so the analysis thread can iterate while the main thread adds or removes
     * handlers.
     */
    protected val frameHandlers = CopyOnWriteArrayList<FrameHandler>()
    private val takePictureCallbacks = CopyOnWriteArrayList<CameraTakePictureCallback>()
    private val cameraStateCallbacks = CopyOnWriteArrayList<CameraStateCallback>()
    @JvmField
    protected var cameraOpenCallback: CameraOpenCallback? = null
    private val ownLifecycleOwner = CustomCameraLifecycleOwner()
    /**
     * Defaults to the view's own owner, which openCamera resumes. An owner set by the app is
     * driven by the app instead.
     */
    private var lifecycleOwner: LifecycleOwner = ownLifecycleOwner
    private var finderCoreMath: FinderCoreMath? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewView: PreviewView? = null
    /**
     * Null while no camera is bound; capturePicture then reports the request as cancelled.
     */
    private var imageCapture: ImageCapture? = null
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Time of the last frame that passed deliverFrame's check; 0 lets the first frame pass.
     */
    private var lastFrameAtMs = 0L
    /**
     * Built on the first touch, and only once pinch to zoom is enabled.
     */
    private val scaleDetector by lazy { ScaleGestureDetector(context, GalleroCameraXViewPinchToZoomListener(this)) }

    // The settings the view keeps and applies to the camera it binds.
    @JvmField
    var cameraModule = CameraModule.BACK
    @JvmField
    var previewMode = CameraPreviewMode.FILL_IN
    @JvmField
    var previewStarted = false
    @JvmField
    var flashEnabled = false
    @JvmField
    var zoomRatio = 1f
    /**
     * Frames per second; 0 or less means no limit.
     */
    @JvmField
    var analyzerFpsLimit = 0f
    @JvmField
    var liveScannerResolution = CameraLiveScannerResolution.AUTO
    @JvmField
    var autoFocusOnTouch = false
    @JvmField
    var minFocusDistanceLocked = false
    @JvmField
    var pinchToZoomEnabled = true
    @JvmField
    var snapAnimationEnabled = false
    @JvmField
    var forceMaxSnappingQuality = false
    @JvmField
    var forceMaxSnappingSize = false
    @JvmField
    var snappingAutoAdjustment = false
    /** Surface.ROTATION_0 or ROTATION_90 while locked to portrait or landscape, else null. */
    @JvmField
    var orientationLock: Int? = null
    private var delayAfterFocusCompleteMs = 0L

    /**
     * Reads the bound camera's live zoom state. Before a camera is bound or has published its
     * state, physicalZoomRange stands in.
     */
    override val supportedZoomRange: ZoomRange
        get() = camera?.cameraInfo?.zoomState?.value?.let { ZoomRange(it.minZoomRatio, it.maxZoomRatio) }
            ?: physicalZoomRange

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    fun setFinderCoreMath(finderCoreMath: FinderCoreMath?) {
        this.finderCoreMath = finderCoreMath
    }

    fun setAnalyzerFpsLimit(fps: Int) = setAnalyzerFpsLimit(fps.toFloat())

    override fun setAnalyzerFpsLimit(fps: Float) {
        analyzerFpsLimit = fps
    }

    fun setLiveScannerResolution(resolution: CameraLiveScannerResolution) {
        // An unchanged value returns early so the camera is not rebound. A new value needs a new
        // analysis use case, which is applied now if the preview runs, or else at the next bind.
        if (liveScannerResolution == resolution) return
        liveScannerResolution = resolution
        reopenCamera()
    }

    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        cameraStateCallbacks.add(cameraStateCallback)
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        cameraStateCallbacks.remove(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        frameHandlers.addIfAbsent(frameHandler)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        frameHandlers.remove(frameHandler)
    }

    /**
     * Returns the first attached handler that is an instance of clazz, or null; instances of
     * subclasses match too.
     */
    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? =
        frameHandlers.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }

    override fun addPictureCallback(pictureCallback: BasePictureCallback) {
        pictureCallbacks.addIfAbsent(pictureCallback)
    }

    override fun removePictureCallback(pictureCallback: BasePictureCallback) {
        pictureCallbacks.remove(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        takePictureCallbacks.addIfAbsent(cameraTakePictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        this.captureCallback = captureCallback
    }

    /**
     * Tells every take-picture callback that the request produced no picture.
     */
    fun notifyTakePictureCancelled() {
        takePictureCallbacks.forEach { it.onTakePictureCancelled() }
    }

    /**
     * Focuses and meters at the view's centre, and does nothing while no camera or preview view
     * exists.
     */
    override fun autoFocus() {
        val camera = camera ?: return
        val point = previewView?.meteringPointFactory?.createPoint(width / 2f, height / 2f) ?: return
        camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
    }

    override fun continuousFocus() {
        // Clears any tap or centre focus-and-metering action on the bound camera.
        camera?.cameraControl?.cancelFocusAndMetering()
    }

    override fun getDelayAfterFocusCompleteMs(): Long = delayAfterFocusCompleteMs

    override fun setDelayAfterFocusCompleteMs(value: Long) {
        delayAfterFocusCompleteMs = value
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        minFocusDistanceLocked = lock
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        orientationLock = Surface.ROTATION_90
        // Applied at once to a bound capture; otherwise bindCamera applies orientationLock when it
        // next builds one.
        imageCapture?.targetRotation = Surface.ROTATION_90
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        orientationLock = Surface.ROTATION_0
        imageCapture?.targetRotation = Surface.ROTATION_0
    }

    override fun unlockOrientation() {
        orientationLock = null
        // Returns to the display's current rotation. display is null while the view is detached,
        // and the capture's rotation then stays as it was.
        display?.let { imageCapture?.targetRotation = it.rotation }
    }

    override fun startPreview() {
        // previewStarted makes start and stop idempotent, so repeated calls open or close the
        // camera only once.
        if (previewStarted) return
        previewStarted = true
        openCamera()
    }

    override fun stopPreview() {
        if (!previewStarted) return
        previewStarted = false
        closeCamera()
    }

    override fun restartPreview() {
        // Stop and then start closes and reopens the camera; when the preview was not started,
        // only the start takes effect.
        stopPreview()
        startPreview()
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        previewMode = mode
        // previewView is null until the first bind, which calls setPreviewMode again to apply the
        // stored mode.
        previewView?.scaleType =
            if (mode == CameraPreviewMode.FIT_IN) PreviewView.ScaleType.FIT_CENTER else PreviewView.ScaleType.FILL_CENTER
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        if (this.cameraModule == cameraModule) return
        this.cameraModule = cameraModule
        // A different camera needs a new selector, so the camera is rebound when the preview runs.
        reopenCamera()
    }

    override fun isFlashEnabled(): Boolean = flashEnabled

    override fun useFlash(useFlash: Boolean) {
        val camera = camera
        // While no camera is bound, the request is kept as given and bindCamera applies it. With a
        // bound camera that has no flash unit it becomes false, so isFlashEnabled reports what the
        // torch actually does.
        flashEnabled = useFlash && (camera == null || camera.cameraInfo.hasFlashUnit())
        camera?.cameraControl?.enableTorch(flashEnabled)
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        if (forceMaxSnappingQuality == enabled) return
        forceMaxSnappingQuality = enabled
        // The capture mode is fixed when ImageCapture is built, so a change takes a rebind; the
        // same holds for the size setting below.
        reopenCamera()
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        if (forceMaxSnappingSize == enabled) return
        forceMaxSnappingSize = enabled
        reopenCamera()
    }

    override fun setShutterSound(enabled: Boolean) {
        shutterSoundEnabled = enabled
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        snappingAutoAdjustment = enabled
    }

    override fun isSnapAnimationEnabled(enabled: Boolean) {
        snapAnimationEnabled = enabled
    }

    override fun takePicture(acquireFocus: Boolean) = takePicture(acquireFocus, false)

    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        pictureCaptureMode = if (isCapturedAutomatically) PictureCaptureMode.AUTOMATIC else PictureCaptureMode.MANUAL
        // The dim to 20% alpha and back takes 80 ms each way and runs alongside the capture, not
        // before it.
        if (snapAnimationEnabled) animate().alpha(0.2f).setDuration(80).withEndAction { animate().alpha(1f).setDuration(80) }
        capturePicture()
    }

    /** Takes the picture from the device; the picture callbacks get it. */
    protected open fun capturePicture() {
        // Without a bound capture use case, the request is reported as cancelled instead of taken.
        val imageCapture = imageCapture ?: return notifyTakePictureCancelled()
        // The result callback runs on the main thread.
        imageCapture.takePicture(ContextCompat.getMainExecutor(context), GalleroCameraXViewTakePictureCallback(this))
    }

    override fun setPhysicalZoom(zoomRatio: Float) {
        val range = supportedZoomRange
        // Clamped twice, first to physicalZoomRange and then to the camera's range. With 1–10 and
        // a camera range of 0.6–8, a request of 12 becomes 10 and then 8. maxOf keeps the second
        // bounds ordered so that coerceIn cannot throw on them.
        this.zoomRatio = zoomRatio
            .coerceIn(physicalZoomRange.minZoomRatio, physicalZoomRange.maxZoomRatio)
            .coerceIn(range.minZoomRatio, maxOf(range.minZoomRatio, range.maxZoomRatio))
        // Stored even with no camera bound; bindCamera applies zoomRatio after binding.
        camera?.cameraControl?.setZoomRatio(this.zoomRatio)
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        physicalZoomRange = zoomRange
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        pinchToZoomEnabled = usePinchToZoom
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The scale detector sees every event while pinch to zoom is on, before the tap check
        // runs.
        if (pinchToZoomEnabled) scaleDetector.onTouchEvent(event)
        // When auto focus on touch is on, a one-finger lift focuses and meters at the touched
        // point.
        if (autoFocusOnTouch && event.actionMasked == MotionEvent.ACTION_UP && event.pointerCount == 1) {
            val point = previewView?.meteringPointFactory?.createPoint(event.x, event.y)
            if (point != null) camera?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true
    }

    /** Gives one frame to the frame handlers, unless it comes sooner than the fps limit allows. */
    protected fun deliverFrame(frame: () -> FrameHandler.Frame) {
        val now = System.currentTimeMillis()
        // With a limit of 10 fps, frames must be 100 ms apart: after one at 1000, a frame at 1050
        // is dropped and one at 1100 passes.
        if (analyzerFpsLimit > 0 && now - lastFrameAtMs < 1000f / analyzerFpsLimit) return
        // Stamped even when no handler is attached, so the limit counts from the last frame that
        // passed the check.
        lastFrameAtMs = now
        if (frameHandlers.isEmpty()) return
        // The frame is built only here, so a dropped frame costs no copy; all handlers share the
        // one Frame.
        val next = frame()
        frameHandlers.forEach { it.handleFrame(next) }
    }

    private fun reopenCamera() {
        // Only a running preview is rebound; otherwise new settings take effect on the next
        // startPreview.
        if (previewStarted) {
            closeCamera()
            openCamera()
        }
    }

    /** Binds the camera once the camera provider is there. */
    protected open fun openCamera() {
        // The own owner is moved to RESUMED before binding so that the bound use cases start
        // running.
        if (lifecycleOwner === ownLifecycleOwner) ownLifecycleOwner.startCamera()
        val future = ProcessCameraProvider.getInstance(context)
        // getInstance completes asynchronously, and the listener runs on the main executor once
        // the provider is ready.
        future.addListener(DispatchRunnable(future, 26, x(), this), ContextCompat.getMainExecutor(context))
    }

    protected open fun closeCamera() {
        // Unbinding stops preview, capture and analysis. The nulls make the setters and
        // capturePicture see no camera until the next bind.
        cameraProvider?.unbindAll()
        camera = null
        imageCapture = null
    }

    private fun bindCamera(provider: ProcessCameraProvider) {
        // Kept even when the preview stopped in the meantime, so a later closeCamera can unbind. A
        // stop that came before the provider arrived ends the bind here.
        cameraProvider = provider
        if (!previewStarted) return
        // Clears earlier use cases so the bind starts from nothing.
        provider.unbindAll()
        val view = previewView ?: PreviewView(context).also {
            previewView = it
            // Added at index 0 so the preview lies below any other children of the view.
            addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        setPreviewMode(previewMode)
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
        val capture = ImageCapture.Builder()
            .setCaptureMode(
                if (forceMaxSnappingQuality) ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
                else ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
            )
            .apply { if (forceMaxSnappingSize) setResolutionSelector(ResolutionSelector.Builder().setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE).build()) }
            .build()
        // Reapplies a portrait or landscape lock to the new capture.
        orientationLock?.let { capture.targetRotation = it }
        // Keeps only the newest frame while the analyzer is busy, so slow handlers drop frames
        // instead of queueing them.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .apply {
                val resolution = liveScannerResolution
                // For HD, asks for 1280×720 and falls back to the closest size above it, then
                // below it.
                if (resolution != CameraLiveScannerResolution.AUTO) setResolutionSelector(
                    ResolutionSelector.Builder().setResolutionStrategy(
                        ResolutionStrategy(
                            Size(resolution.width, resolution.height),
                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                        )
                    ).build()
                )
            }
            .build()
        // use closes each ImageProxy after its handlers return, which CameraX needs before it
        // delivers the next frame. The bytes are copied before that happens.
        analysis.setAnalyzer(analysisExecutor) { image -> image.use { deliverFrame { it.toFrame() } } }
        // BACK and BACK_WIDEST both select the default back camera.
        val selector =
            if (cameraModule == CameraModule.FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        imageCapture = capture
        camera = provider.bindToLifecycle(lifecycleOwner, selector, preview, capture, analysis)
        // With a camera now bound, the stored torch request is checked against the flash unit and
        // applied.
        useFlash(flashEnabled)
        // BACK_WIDEST starts at the camera's smallest zoom ratio, which setPhysicalZoom then
        // clamps like any other request.
        if (cameraModule == CameraModule.BACK_WIDEST) zoomRatio = supportedZoomRange.minZoomRatio
        setPhysicalZoom(zoomRatio)
        cameraOpenCallback?.onCameraOpened()
    }

    private fun ImageProxy.toFrame(): FrameHandler.Frame {
        val plane = planes[0]
        val buffer = plane.buffer
        // Copies only the Y plane, one byte per pixel, packed into width × height bytes.
        val data = ByteArray(width * height)
        for (row in 0 until height) for (column in 0 until width) {
            // The strides map rows and pixels into the buffer. With width 640 and rowStride 704,
            // row 1 column 0 is read at 704 and written at 640. The absolute get leaves the
            // buffer's position untouched.
            data[row * width + column] = buffer.get(row * plane.rowStride + column * plane.pixelStride)
        }
        // No finder rect is set here, and the frame is marked mirrored only for the front camera.
        return FrameHandler.Frame(
            data, width, height, imageInfo.rotationDegrees, null, cameraModule,
            cameraModule == CameraModule.FRONT
        )
    }

    override fun onDetachedFromWindow() {
        // Stopping the preview first unbinds the camera before the view leaves the window.
        stopPreview()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * A lambda body the shrinker named dor, for a future the view does not make here (doj, its
         * callback, is not part of this build).
         */
        @JvmStatic
        fun dor(future: ListenableFuture<*>, view: GalleroCameraXView, callback: doj) {
        }

        /** The camera provider's future is done: the view binds its camera. */
        @JvmStatic
        fun dor(view: GalleroCameraXView, future: ListenableFuture<*>) = view.bindCamera(future.get() as ProcessCameraProvider)

        /** The camera provider's future is done: the view binds its camera. */
        @JvmStatic
        fun dor(future: ListenableFuture<*>, result: x, view: GalleroCameraXView) {
            // future.get() rethrows a failure of the provider as an ExecutionException; result
            // keeps the provider in its a member.
            result.a = future.get()
            view.bindCamera(result.a as ProcessCameraProvider)
        }
    }
}
