/*
 * Tests the camera view model on its own, without a view. Each action goes in through onAction and
 * the main looper is drained so the state flows catch up. Zoom, torch and the throttling of
 * emitted actions are then read back from that state.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.app.Application
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleroComposeCameraViewModelTest {
    /**
     * Every model starts with no fps limit and automatic live scanner resolution, so only flash
     * availability varies.
     */
    private fun model(flashAvailable: Boolean = true) =
        GalleroComposeCameraViewModel(flashAvailable = flashAvailable, initialFpsLimit = 0, initialLiveScannerResolution = CameraLiveScannerResolution.AUTO)

    private fun GalleroComposeCameraViewModel.act(action: UiAction) {
        onAction(action)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The current zoom factor, whether or not it is to be applied.
     */
    private val GalleroComposeCameraViewModel.zoom get() = zoomState.value.zoomFactor

    @Test
    fun zoomStepsCycleAndEveryZoomStaysInTheSupportedRange() {
        val model = model()
        assertEquals(ZoomRange(1f, 5f), model.zoomRange.value)
        // The default steps are 1, 2 and 5, and stepping wraps after the last. From 1, four steps
        // give 2, 5, 1 and 2.
        val cycle = (1..4).map { model.act(ZoomState); model.zoom }
        assertEquals(listOf(2f, 5f, 1f, 2f), cycle)

        // A camera that zooms 1..3: the range and the zoom come inside it, and 5 becomes 3.
        model.act(ZoomState)
        model.supportedZoomRange = ZoomRange(1f, 3f)
        assertEquals(ZoomRange(1f, 3f), model.zoomRange.value)
        assertEquals(3f, model.zoom)
        model.act(ZoomState)
        assertEquals(1f, model.zoom)

        // New steps are clamped, sorted and deduplicated; a zoom above them comes down to the highest.
        model.onPinchToZoom(3f)
        assertFalse(model.zoomState.value.applyValue)
        // The steps 2.5, 0.5 and 1.0 become 1 and 2.5: 0.5 is raised to the range floor,
        // duplicates are dropped and the rest sorted. The pinched 3 lies above them all and comes
        // down to 2.5, and stepping then alternates 1, 2.5, 1.
        model.act(UpdateCameraZoomSteps(listOf(2.5, 0.5, 1.0)))
        assertEquals(2.5f, model.zoom)
        val steps = (1..3).map { model.act(ZoomState); model.zoom }
        assertEquals(listOf(1f, 2.5f, 1f), steps)
    }

    @Test
    fun torchIsOfferedOnlyWhereThereIsOneAndSwitchingTheCameraResetsZoomAndTorch() {
        val model = model()
        assertTrue(model.flashButtonEnabled.value)
        model.act(ZoomState)
        model.act(ToggleFlashState)
        assertTrue(model.flashEnabled.value)

        // The front camera has no torch, so the button is disabled and the torch turned off,
        // whatever availability is reported later.
        model.act(ToggleCameraModule)
        assertEquals(CameraModule.FRONT, model.cameraModule.value)
        assertFalse(model.flashButtonEnabled.value)
        assertFalse(model.flashEnabled.value)
        assertEquals(1f, model.zoom)
        model.act(UpdateFlashAvailable(true))
        assertFalse(model.flashButtonEnabled.value)

        // Back on the rear camera, the torch button returns as long as flash stays available, and
        // goes once it is reported missing.
        model.act(ToggleCameraModule)
        assertEquals(CameraModule.BACK, model.cameraModule.value)
        assertTrue(model.flashButtonEnabled.value)
        model.act(UpdateFlashAvailable(false))
        assertFalse(model.flashButtonEnabled.value)

        assertFalse(model(flashAvailable = false).flashButtonEnabled.value)
    }

    @Test
    fun emittedActionsAreTakenAtMostOnceIn300Ms() {
        val model = model()
        // The looper is drained first so the model is collecting its actions before any are
        // emitted.
        ShadowLooper.idleMainLooper()
        fun emit(action: UiAction) {
            model.viewModelScope.launch { model.actions.emit(action) }
            ShadowLooper.idleMainLooper()
        }
        // The first toggle turns the torch on. The second, at the same instant, falls inside the
        // 300 ms window and is dropped.
        emit(ToggleFlashState)
        emit(ToggleFlashState)
        assertTrue(model.flashEnabled.value)
        // At 299 ms the window is still open and the toggle is dropped. At 300 ms it is taken and
        // turns the torch off.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS)
        emit(ToggleFlashState)
        assertTrue(model.flashEnabled.value)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        emit(ToggleFlashState)
        assertFalse(model.flashEnabled.value)
    }
}
