/*
 * Serves as listener and runnable for a preview view around one surface request. Both bodies cast
 * first and second at call time and reach the view through owner, so the values passed in must
 * match the body that runs.
 */
package camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraInternal
import app.push.PushNotificationHelper
import logging.CameraLog
import preview.PreviewView
import preview.StreamStateObserver

/**
 * The preview view's callbacks around one surface request; the owner holds the view and kind picks
 * the body. Kind 4: the request's transformation info changed (first = the camera, second = the
 * request). Kind 5: the camera no longer uses the surface (first = the stream-state observer,
 * second = the camera).
 */
class PreviewCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : SurfaceRequest.TransformationInfoListener, Runnable {

    private val view: PreviewView
        get() = (owner as PushNotificationHelper).holder as PreviewView

    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        val camera = first as CameraInternal
        val request = second as SurfaceRequest
        CameraLog.debug("PreviewView", "Preview transformation info updated. $transformationInfo")
        val frontCamera = camera.cameraInfoInternal.lensFacing == CameraSelector.LENS_FACING_FRONT
        // The request's resolution and the lens direction are passed along with the new info, and
        // requestLayout then makes the view measure and lay out again.
        view.d.setTransformationInfo(transformationInfo, request.resolution, frontCamera)
        view.requestLayout()
    }

    override fun run() {
        val observer = first as StreamStateObserver
        val camera = second as CameraInternal
        // The observer is swapped out for null and told IDLE only if g still holds this same
        // observer, so a newer one stored there is left alone; it is removed from the camera state
        // either way.
        if (view.g.compareAndSet(observer, null)) {
            observer.update(StreamStateObserver.IDLE)
        }
        camera.cameraState.removeObserver(observer)
    }
}
