/*
 * Runs the Compose camera against the mock camera view inside a Robolectric activity. The view
 * model is shared with the composable: actions go in through the model, and the mock view found in
 * the window's tree is checked for their effect. One test walks permission, pause and resume,
 * frames, a picture, zoom, torch and settings in order, so each step relies on state the earlier
 * ones left. The other test checks that a camera removed from composition stops following the
 * activity, and that a wrapper removed without a camera view detaches without error.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import io.gallero.sdk.camera.CameraViewType
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.GalleroCameraViewConfigurationProvider
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui.camera.GalleroCameraWrapper
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import io.gallero.sdk.camera.CameraModule as SdkCameraModule
import io.gallero.sdk.camera.CameraPreviewMode as SdkCameraPreviewMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleroComposeCameraTest {
    /**
     * Ten 20 ms steps advance the looper 200 ms in total, letting recompositions and the tasks
     * they post run in turn.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

    /**
     * A depth-first search of the view tree returns the first mock camera view. It is null when
     * none is attached, as while the activity is paused.
     */
    private fun View.mockCamera(): GalleroMockCameraView? = when (this) {
        is GalleroMockCameraView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).mockCamera() }
        else -> null
    }

    /** Two fingers spread from [from] px apart to [to] px apart, in steps, across the view's middle. */
    private fun View.pinch(from: Float, to: Float) {
        // The pinch stays on one horizontal line: pointer 0 sits at middle - span / 2 and pointer
        // 1 at middle + span / 2. A 400 px wide view with span 200 puts them at x 100 and 300.
        val y = height / 2f
        val middle = width / 2f
        val down = SystemClock.uptimeMillis()
        // Every event shares the same down time, so the view reads them as one gesture.
        fun event(action: Int, span: Float, pointers: Int) = MotionEvent.obtain(
            down, SystemClock.uptimeMillis(), action, pointers,
            Array(pointers) { id -> MotionEvent.PointerProperties().also { it.id = id; it.toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(pointers) { id -> MotionEvent.PointerCoords().also { it.x = middle + (if (id == 0) -span else span) / 2; it.y = y; it.pressure = 1f; it.size = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0,
        )
        dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        // The second finger goes down with pointer index 1 encoded into the action by the index
        // shift. Five moves then widen the span evenly: 200 to 300 passes 220, 240, 260, 280 and
        // 300.
        dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2))
        for (step in 1..5) dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, 2))
        dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2))
        dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, 1))
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Test
    fun cameraScreenOnTheMockCamera() {
        // The mock type is set before anything is composed, so the camera the wrapper creates is
        // the mock view searched for below.
        GalleroCameraViewConfigurationProvider.setCameraViewType(CameraViewType.Mock)
        val model = GalleroComposeCameraViewModel(
            flashAvailable = true, initialFpsLimit = 0, initialLiveScannerResolution = CameraLiveScannerResolution.AUTO,
        )
        // Thread-safe lists, because callbacks may still be adding to them while the test reads
        // them.
        val pictures = CopyOnWriteArrayList<ImageRef>()
        var readyCamera: IGalleroCameraView? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            // As the scanner screens do: the permission state drives the view model.
            val permission = rememberPermissionState(CAMERA)
            checkPermission(permission) { model.permissionEnabled.value = permission.status.isGranted }
            GalleroComposeCamera(
                viewModelProvider = { model },
                onPictureTaken = { image, _ -> pictures += image },
                onCameraReady = { readyCamera = it },
            )
        }
        idle()
        fun camera() = activity.window.decorView.mockCamera()
        fun act(action: UiAction) {
            model.onAction(action)
            idle()
        }

        // Denied: the permission is asked for and the camera is not started.
        assertEquals(listOf(CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Before permission, the ready callback already hands over the view in the tree, but its
        // preview stays stopped.
        assertSame(camera(), readyCamera)
        assertFalse(camera()!!.previewStarted)

        // Granted (seen on return to the activity): the preview runs and frames reach the handlers.
        shadowOf(activity.application).grantPermissions(CAMERA)
        // Granting the permission alone changes nothing on screen. A pause removes the camera
        // view, and the resume builds it again with the permission now granted.
        controller.pause()
        idle()
        assertNull(camera())
        controller.resume()
        idle()
        val mock = camera()!!
        assertTrue(mock.previewStarted)
        val frames = CopyOnWriteArrayList<FrameHandler.Frame>()
        mock.addFrameHandler(object : FrameHandler {
            override fun handleFrame(frame: FrameHandler.Frame) = frames.add(frame)
        })
        idle()
        assertTrue(frames.isNotEmpty())
        // Frames have the size of the bitmap the mock view shows.
        assertEquals(mock.bitmap.width to mock.bitmap.height, frames[0].width to frames[0].height)

        // The take-picture action: the picture is the shown bitmap.
        act(TakePictureClickAction)
        // The picture is awaited in real time, up to 5 seconds, rather than by stepping the
        // looper.
        val until = System.currentTimeMillis() + 5000
        while (pictures.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(10)
        val info = pictures.single().info().getOrThrow()
        assertEquals(mock.bitmap.width to mock.bitmap.height, info.width to info.height)

        // Zoom steps 1, 2, 5; a pinch beyond the range stays at its top.
        act(ZoomState)
        assertEquals(2f, mock.zoomRatio)
        act(ZoomState)
        assertEquals(5f, mock.zoomRatio)
        mock.pinch(200f, 300f)
        idle()
        assertEquals(5f, mock.zoomRatio)
        assertEquals(ZoomCameraValue(5f, isSmooth = false), model.zoomState.value)

        // Torch on; the front camera has none, and switching resets zoom and torch.
        act(ToggleFlashState)
        assertTrue(mock.isFlashEnabled())
        // After the switch to the front camera, the torch reads off and the zoom is back to 1.
        act(ToggleCameraModule)
        assertEquals(SdkCameraModule.FRONT, mock.cameraModule)
        assertFalse(mock.isFlashEnabled())
        assertEquals(1f, mock.zoomRatio)

        // Each setting reaches the camera view.
        act(ToggleTouchToFocusEnabledState)
        assertTrue(mock.autoFocusOnTouch)
        act(ToggleMinFocusDistanceLockState)
        assertTrue(mock.minFocusDistanceLocked)
        act(ToggleSnapAnimationEnabledState)
        assertFalse(mock.snapAnimationEnabled)
        act(SetFpsLimit(5))
        assertEquals(5f, mock.analyzerFpsLimit)
        act(UpdateLiveScannerResolution(CameraLiveScannerResolution.HD))
        assertEquals(CameraLiveScannerResolution.HD, mock.liveScannerResolution)
        // The landscape lock reaches the view as ROTATION_90.
        act(UpdateOrientationLockMode(OrientationLockMode.LANDSCAPE))
        assertEquals(Surface.ROTATION_90, mock.orientationLock)
        act(UpdateCameraPreviewMode(CameraPreviewMode.FIT_IN))
        assertEquals(SdkCameraPreviewMode.FIT_IN, mock.previewMode)
        assertNotNull(readyCamera)
    }

    @Test
    fun cameraLeavingCompositionNoLongerFollowsTheActivityAndAWrapperWithoutCameraDetachesQuietly() {
        // The composable is shown and then removed from composition while the activity stays up.
        GalleroCameraViewConfigurationProvider.setCameraViewType(CameraViewType.Mock)
        val model = GalleroComposeCameraViewModel(
            flashAvailable = true, initialFpsLimit = 0, initialLiveScannerResolution = CameraLiveScannerResolution.AUTO,
        )
        var shown by mutableStateOf(true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { if (shown) GalleroComposeCamera(viewModelProvider = { model }) }
        idle()
        assertEquals(ScreenState.Shown, model.screenState.value)
        shown = false
        idle()
        // Pausing and resuming after the removal leaves the screen state Hidden, so the removed
        // camera no longer follows the lifecycle.
        controller.pause().resume()
        idle()
        assertEquals(ScreenState.Hidden, model.screenState.value)

        // A screen closed before its camera view was set: the wrapper leaves the window all the same.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A bare wrapper with a fixed 1..1 zoom range that is never given a camera view.
        val wrapper = object : GalleroCameraWrapper(activity, Robolectric.buildAttributeSet().build()) {
            override val supportedZoomRange = ZoomRange(1f, 1f)
            override fun isSnapAnimationEnabled(enabled: Boolean) = Unit
        }
        activity.setContentView(wrapper)
        (wrapper.parent as ViewGroup).removeView(wrapper)
        assertFalse(wrapper.isAttachedToWindow)
    }
}
