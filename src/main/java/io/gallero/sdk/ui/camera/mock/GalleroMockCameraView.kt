/*
 * Acts as a camera by showing one bitmap in a center-cropped image view that fills the view.
 * openCamera starts a main-thread loop that turns the current bitmap into luminance frames, and
 * closeCamera stops it. A picture is that same bitmap encoded as JPEG. Bitmap, zoom, flash and
 * camera module are read again by every frame and every capture.
 */
package io.gallero.sdk.ui.camera.mock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.image.BufferImageLoadOptions
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.GalleroCameraXView
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Stand-in for the camera device (CameraViewType.Mock): the camera view with no device behind
 * it. It shows a bitmap (the file that the system property `gallero.mock.camera.image` names, or
 * a plain grey picture; [dor] sets another), hands it to the frame handlers as camera frames at
 * the analyser's pace while the preview runs, returns it as the picture, and keeps zoom, torch
 * and camera module as state. The front camera has no torch.
 */
class GalleroMockCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GalleroCameraXView(context, attrs) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    /**
     * Bound to the main looper, so the frame loop and the open callback run on the UI thread in
     * the order they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val frameLoop = object : Runnable {
        override fun run() {
            deliverFrame { bitmap.toFrame() }
            // The loop reschedules itself after 1000 / analyzerFpsLimit ms, truncated, so 30 fps
            // gives 33 ms; a limit of 0 or less falls back to 100 ms.
            handler.postDelayed(this, if (analyzerFpsLimit > 0) (1000f / analyzerFpsLimit).toLong() else DEFAULT_FRAME_INTERVAL_MS)
        }
    }
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scales the current zoom by the gesture's factor, so 2.0 × 1.5 gives 3.0; the
            // listener then gets zoomRatio as it stands after setPhysicalZoom.
            setPhysicalZoom(zoomRatio * detector.scaleFactor)
            pinchToZoomListener?.onPinchedToValue(zoomRatio)
            return true
        }
    })

    /**
     * The setter also refreshes the image view, so the screen, later frames and later pictures all
     * use the new bitmap.
     */
    var bitmap: Bitmap = defaultBitmap()
        set(value) {
            field = value
            imageView.setImageBitmap(value)
        }

    override val supportedZoomRange: ZoomRange
        get() = SUPPORTED_ZOOM_RANGE

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Needed because a property initializer sets the backing field directly and does not run
        // the setter.
        imageView.setImageBitmap(bitmap)
    }

    override fun openCamera() {
        // The loop is posted ahead of the open callback on the same handler, so its first run
        // comes first. Calling openCamera twice posts a second loop, and removeCallbacks clears
        // every pending post of it.
        handler.post(frameLoop)
        handler.post { cameraOpenCallback?.onCameraOpened() }
    }

    override fun closeCamera() {
        handler.removeCallbacks(frameLoop)
    }

    override fun useFlash(useFlash: Boolean) {
        // With the front module, flash always ends up off, whatever is requested.
        flashEnabled = useFlash && cameraModule != CameraModule.FRONT
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        super.setCameraModule(cameraModule)
        // Re-applies the flash state for the new module: moving to the front turns flash off, and
        // it stays off after moving back.
        useFlash(flashEnabled)
    }

    /** The shown bitmap, encoded as a JPEG, is the picture. */
    override fun capturePicture() {
        // The bitmap is encoded on the calling thread before the capture callback runs, so a
        // bitmap swapped in later does not change this picture.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        captureCallback?.onImageCaptured()
        pictureExecutor.execute {
            val image = ImageRef.CREATOR.fromEncodedBuffer(ByteBuffer.wrap(bytes), BufferImageLoadOptions())
            pictureCallbacks.forEach { it.onPictureTakenInternal(image, 0, pictureCaptureInfo, pictureCaptureMode) }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true even when pinch is off, so the view keeps receiving the rest of each
        // gesture.
        if (pinchToZoomEnabled) scaleDetector.onTouchEvent(event)
        return true
    }

    private fun Bitmap.toFrame(): FrameHandler.Frame {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        // Integer luma with weights of 299, 587 and 114 per thousand: pure red 255 gives 255 × 299
        // / 1000 = 76, which is then stored as a signed byte.
        val luminance = ByteArray(pixels.size) { i ->
            val p = pixels[i]
            ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        return FrameHandler.Frame(luminance, width, height, 0, null, cameraModule, cameraModule == CameraModule.FRONT)
    }

    companion object {
        private const val DEFAULT_FRAME_INTERVAL_MS = 100L
        private val SUPPORTED_ZOOM_RANGE = ZoomRange(1f, 10f)

        private fun defaultBitmap(): Bitmap =
            System.getProperty("gallero.mock.camera.image")?.let { BitmapFactory.decodeFile(it) }
                ?: Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

        /** Shows [bitmap] from now on, as frames and pictures too. */
        @JvmStatic
        fun dor(view: GalleroMockCameraView, bitmap: Bitmap) {
            view.bitmap = bitmap
        }
    }
}
