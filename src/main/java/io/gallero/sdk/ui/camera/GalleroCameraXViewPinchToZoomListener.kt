/*
 * Turns pinch gestures on a GalleroCameraXView into CameraX zoom changes. Each scale event
 * multiplies the current zoom ratio by the gesture's scale factor, clamps the result to both the
 * camera's and the view's limits, and applies it. It then reports a ratio to the view's
 * pinchToZoomListener.
 */
package io.gallero.sdk.ui.camera

import android.view.ScaleGestureDetector

import kotlin.math.max
import kotlin.math.min

class GalleroCameraXViewPinchToZoomListener internal constructor(
    private val view: GalleroCameraXView
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val cameraController = view.camera

        cameraController?.let {
            val value = cameraController.cameraInfo.zoomState.value?.zoomRatio ?: 1f
            val mScaleFactor = detector.scaleFactor

            // A pinch-in is ignored once the ratio is already at or below the view's minimum.
            if (!(value <= view.physicalZoomRange.minZoomRatio) || !(mScaleFactor < 1)) {
                // Likewise a pinch-out is ignored once the ratio has reached the view's maximum.
                if (!(value >= view.physicalZoomRange.maxZoomRatio) || !(mScaleFactor > 1)) {
                    if (mScaleFactor != 1f) {
                        val requestedZoom = value * mScaleFactor

                        val maxZoomRatioLimit = min(
                            cameraController.cameraInfo.zoomState.value?.maxZoomRatio ?: 1f,
                            view.physicalZoomRange.maxZoomRatio
                        )

                        val minZoomRatioLimit = max(
                            cameraController.cameraInfo.zoomState.value?.minZoomRatio ?: 1f,
                            view.physicalZoomRange.minZoomRatio
                        )

                        // The tighter limit wins: with the camera allowing 1 to 10 and
                        // physicalZoomRange set to 1 to 4, a current 3.2 times a factor of 1.5
                        // requests 4.8, which is clamped to 4.
                        when {
                            requestedZoom < minZoomRatioLimit -> cameraController.cameraControl.setZoomRatio(minZoomRatioLimit)
                            requestedZoom > maxZoomRatioLimit -> cameraController.cameraControl.setZoomRatio(maxZoomRatioLimit)
                            else -> cameraController.cameraControl.setZoomRatio(requestedZoom)
                        }

                        // setZoomRatio completes asynchronously, so the ratio read here may still
                        // be the one from before this step.
                        view.pinchToZoomListener?.onPinchedToValue(
                            cameraController.cameraInfo.zoomState.value?.zoomRatio ?: 1.0f
                        )
                    }
                }
            }
        }

        // Returning true marks each event handled, so the next scale factor is measured from this
        // event instead of accumulating.
        return true
    }
}
