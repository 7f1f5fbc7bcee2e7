/*
 * Holds the observable state of a camera screen, including lens, zoom, flash, focus, preview and
 * guidance flags, as StateFlows for the UI to collect. User and configuration events arrive as
 * UiAction values, either emitted into the actions flow or passed to onAction. Both routes run the
 * same dispatch that mutates these flows, and anything the dispatch does not recognise goes to the
 * overridable processAction hook. Zoom is kept consistent across three layers: supportedZoomRange
 * clamps zoomRange, and both ranges clamp zoomState. Shutter presses are republished on
 * takePictureAction for the capture code to act on.
 */
package io.gallero.sdk.ui_v2.common.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.utils.throttleFirst
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Configurable camera view model whose constructor values only seed the state flows. After
 * construction, changes come through actions; flashAvailable is a var so UpdateFlashAvailable can
 * replace it. The zoom initialisers call min() and max() on initialZoomSteps, which throw on an
 * empty list, so at least one step is required.
 */
open class GalleroComposeCameraViewModel(
    private val initialCameraModule: CameraModule = CameraModule.BACK,
    private val initialZoomSteps: List<Double> = listOf(1.0, 2.0, 5.0),
    private val defaultZoomFactor: Double = 1.0,
    private val initialFlashEnabled: Boolean = false,
    private val initialMinFocusDistanceLock: Boolean = false,
    private val initialTouchToFocusEnabled: Boolean = false,
    private val initialPinchToZoomEnabled: Boolean = true,
    private val initialPlayFlashOnSnap: Boolean = true,
    private val initialOrientationLockMode: OrientationLockMode = OrientationLockMode.NONE,
    private val initialCameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    private var flashAvailable: Boolean,
    private val initialFpsLimit: Int,
    private val initialLiveScannerResolution: CameraLiveScannerResolution,
    val captureQualityPrioritization: CapturePhotoQualityPrioritization =
        CapturePhotoQualityPrioritization.BALANCED,
) : ViewModel() {

    companion object {
        /**
         * Same values as the default of initialZoomSteps.
         */
        val DEFAULT_ZOOM_STEPS = listOf(1.0, 2.0, 5.0)
    }

    /**
     * Overridable hook with no behaviour by default.
     */
    open fun onPictureTaken(image: ImageRef, data: CaptureInfo) {
        // Do nothing
    }

    /**
     * Receives every action the dispatch does not handle itself, plus the first ShowUserGuidance.
     */
    open suspend fun processAction(action: UiAction) {

    }

    /**
     * Has no replay or buffer, so an emission made while nothing collects is dropped rather than
     * queued.
     */
    val takePictureAction: MutableSharedFlow<TakePictureClickAction> = MutableSharedFlow()
    /**
     * Collected once in init through throttleFirst, so actions emitted here are rate limited,
     * unlike calls to onAction.
     */
    val actions: MutableSharedFlow<UiAction> = MutableSharedFlow()

    // view state
    val permissionEnabled = MutableStateFlow(false)

    /**
     * Seeded from the step bounds and capped to 0.2..100; for steps [1, 2, 5] it starts as 1..5.
     */
    val zoomRange = MutableStateFlow(
        ZoomRange(
            minZoomRatio = maxOf(0.2f, initialZoomSteps.min().toFloat()),
            maxZoomRatio = minOf(100.0f, initialZoomSteps.max().toFloat())
        )
    )


    /**
     * Represents the currently supported zoom range by the selected camera.
     * Setting it clamps the zoom range and the current zoom factor to it.
     */
    var supportedZoomRange: ZoomRange = zoomRange.value
        set(value) {
            // The backing field is initialised without running this setter, so clamping happens
            // only on later assignments.
            field = value
            // Intersects the current range with the new one, collapsing to a single edge when they
            // do not overlap. Example: current 1..5 and new 0.5..3 give 1..3; current 1..5 and new
            // 6..10 give 6..6.
            zoomRange.value = ZoomRange(
                minZoomRatio = max(
                    min(
                        zoomRange.value.minZoomRatio,
                        value.maxZoomRatio
                    ), value.minZoomRatio
                ),
                maxZoomRatio = min(
                    max(
                        zoomRange.value.maxZoomRatio,
                        value.minZoomRatio
                    ), value.maxZoomRatio
                )
            )
            // Pulls the zoom factor back inside the narrowed range, so the camera never receives a
            // ratio it cannot apply.
            if (zoomState.value.zoomFactor < zoomRange.value.minZoomRatio) {
                zoomState.value =
                    ZoomCameraValue(
                        zoomFactor = zoomRange.value.minZoomRatio,
                        isSmooth = true
                    )
            }
            if (zoomState.value.zoomFactor > zoomRange.value.maxZoomRatio) {
                zoomState.value =
                    ZoomCameraValue(
                        zoomFactor = zoomRange.value.maxZoomRatio,
                        isSmooth = true
                    )
            }
        }

    /**
     * Starts at the default factor clamped to the initial steps, not to supportedZoomRange.
     */
    val zoomState = MutableStateFlow(
        ZoomCameraValue(
            zoomFactor = getDefaultZoomValue().toFloat(),
            isSmooth = true
        )
    )

    /**
     * Float view of zoomState for the UI; 1.0f is shown only until the mapped value arrives.
     */
    val zoomFactorUi =
        zoomState
            .map { it.zoomFactor }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 1.0f)

    val flashEnabled = MutableStateFlow(initialFlashEnabled)

    val analyzerFrameSize = MutableStateFlow(initialLiveScannerResolution)

    val snapAnimationEnabled = MutableStateFlow(initialPlayFlashOnSnap)
    /**
     * Uses the same rule as updateFlashButtonEnabled, applied to the constructor values.
     */
    val flashButtonEnabled = MutableStateFlow(flashAvailable && initialCameraModule != CameraModule.FRONT)

    val cameraModule = MutableStateFlow(initialCameraModule)
    val minFocusDistanceLock = MutableStateFlow(initialMinFocusDistanceLock)

    val touchToFocusEnabled = MutableStateFlow(initialTouchToFocusEnabled)

    val pinchToZoomEnabled = MutableStateFlow(initialPinchToZoomEnabled)

    val orientationLockMode = MutableStateFlow(initialOrientationLockMode)

    val fpsLimit = MutableStateFlow(initialFpsLimit)
    val cameraPreviewMode = MutableStateFlow(initialCameraPreviewMode)

    val cameraHovered = MutableStateFlow(false)


    /**
     * Gates ShowUserGuidance so that processAction sees it at most once per view model instance.
     */
    var userGuidanceShown: Boolean = false
    val screenState = MutableStateFlow<ScreenState>(ScreenState.Hidden)

    /**
     * True only while the permission is granted and the screen state is Shown.
     */
    val previewEnabled: StateFlow<Boolean> =
        combine(
            permissionEnabled,
            screenState,
        ) { permission, screen ->
            permission && screen == ScreenState.Shown
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Keeps the unclamped steps so each zoom toggle re-clamps them against the current
     * supportedZoomRange.
     */
    private var preferableZoomSteps = initialZoomSteps

    /**
     * Example with a supported range of 1..5: [0.5, 2, 10, 2] becomes [1, 2, 5, 2], then after
     * sorting and removing duplicates [1, 2, 5].
     */
    private fun cleanupZoomSteps(value: List<Double>): List<Double> = value
        .map {
            // coerceIn throws if the supported minimum exceeds the maximum.
            it.toFloat().coerceIn(
                supportedZoomRange.minZoomRatio,
                supportedZoomRange.maxZoomRatio
            ).toDouble()
        }
        .sorted().distinct()

    /**
     * Example: a default of 1.0 with steps [2, 5] gives 2.0.
     */
    private fun getDefaultZoomValue() =
        defaultZoomFactor.coerceIn(
            initialZoomSteps.min(),
            initialZoomSteps.max()
        )

    //region Collect UI events
    init {
        actions
            .throttleFirst(300L) // Prevents double clicks.
            .onEach { action ->
                when (action) {
                    // The cases below mirror onAction, so a new action type must be added to both
                    // dispatchers.
                    ToggleCameraModule -> toggleCameraMode()
                    ToggleFlashState -> toggleFlashState()
                    ToggleSnapAnimationEnabledState ->
                        snapAnimationEnabled.value = !snapAnimationEnabled.value

                    ToggleMinFocusDistanceLockState ->
                        minFocusDistanceLock.value = !minFocusDistanceLock.value

                    ToggleTouchToFocusEnabledState ->
                        touchToFocusEnabled.value = !touchToFocusEnabled.value

                    is UpdateLiveScannerResolution ->
                        analyzerFrameSize.value = action.analyzerResolution

                    is SetFpsLimit ->
                        fpsLimit.value = action.fpsLimit

                    is UpdateCameraZoomSteps -> setPreferableZoomSteps(action.zoomSteps)
                    is UpdateDefaultCameraModule -> {
                        cameraModule.value = action.cameraModule
                        updateFlashButtonEnabled()
                    }

                    is UpdateFlashAvailable -> {
                        flashAvailable = action.flashAvailable
                        updateFlashButtonEnabled()
                    }

                    is UpdatePinchToZoomEnabledState ->
                        pinchToZoomEnabled.value = action.pinchToZoomEnabled

                    is UpdatePlayFlashOnSnap ->
                        snapAnimationEnabled.value = action.playFlashOnSnap

                    is UpdateOrientationLockMode ->
                        orientationLockMode.value = action.value

                    is UpdateCameraPreviewMode ->
                        cameraPreviewMode.value = action.value

                    TakePictureClickAction -> toggleSnap()
                    ZoomState -> toggleZoomState()

                    // Ignored on this route, whereas onAction has no such case and forwards it to
                    // processAction.
                    OpenFullscreen -> Unit // Do nothing
                    is ShowUserGuidance -> if (!userGuidanceShown) {
                        userGuidanceShown = true
                        processAction(action)
                    }
                    else -> processAction(action)
                }
            }
            .launchIn(viewModelScope)
    }
    //endregion

    //region Events
    private fun setPreferableZoomSteps(value: List<Double>) {
        // Always at least two steps for pinch to zoom
        var zoomSteps = cleanupZoomSteps(value)
        // A single step is duplicated, so [3.0] becomes [3.0, 3.0] and first() and last() both
        // refer to it.
        if (zoomSteps.isNotEmpty() && zoomSteps.size == 1) {
            zoomSteps = zoomSteps + zoomSteps.first()
        }
        // Stores the raw list, not the cleaned one, because toggleZoomState cleans it again later.
        preferableZoomSteps = value
        // Moves the zoom only when it lies outside the new steps' bounds; a factor between steps
        // is left as it is.
        if (zoomState.value.zoomFactor < zoomSteps.first()) {
            zoomState.value =
                ZoomCameraValue(
                    zoomFactor = zoomSteps.first().toFloat(),
                    isSmooth = true
                )
        } else if (zoomState.value.zoomFactor > zoomSteps.last()) {
            zoomState.value =
                ZoomCameraValue(
                    zoomFactor = zoomSteps.last().toFloat(),
                    isSmooth = true
                )
        }
    }

    /** The flash button is offered when the flash is available and the camera is not the front one. */
    private fun updateFlashButtonEnabled() {
        flashButtonEnabled.value = flashAvailable && cameraModule.value != CameraModule.FRONT
    }

    private fun toggleCameraMode() {
        cameraModule.value = when (cameraModule.value) {
            CameraModule.BACK -> CameraModule.FRONT
            CameraModule.FRONT -> CameraModule.BACK
            // BACK_WIDEST switches to FRONT, and toggling again from FRONT lands on BACK, not
            // BACK_WIDEST.
            CameraModule.BACK_WIDEST -> CameraModule.FRONT
        }

        // Check camera module and current flash state
        when (cameraModule.value) {
            // Unlike updateFlashButtonEnabled, this derives the button state from the newly
            // selected module.
            CameraModule.BACK -> flashButtonEnabled.value = flashAvailable
            CameraModule.FRONT -> flashButtonEnabled.value = false
            CameraModule.BACK_WIDEST -> flashButtonEnabled.value = flashAvailable
        }

        // Resets to the default derived from initialZoomSteps, ignoring any steps set later by
        // UpdateCameraZoomSteps.
        zoomState.value =
            ZoomCameraValue(
                zoomFactor = getDefaultZoomValue().toFloat(),
                isSmooth = true
            )
        // The torch is switched off on every lens change, whether or not the new lens has a flash.
        flashEnabled.value = false
    }

    private fun toggleFlashState() {
        flashEnabled.value = !flashEnabled.value
    }

    /**
     * Open so subclasses can replace the shutter behaviour; by default it only republishes the
     * press.
     */
    open suspend fun toggleSnap() {
        takePictureAction.emit(TakePictureClickAction)
    }

    /**
     * Cycles to the step after the highest step at or below the current zoom, wrapping to the
     * first. With steps [1, 2, 5]: 1.5 goes to 2, 5 goes to 1, and 0.5 goes to 2 because the -1
     * index is raised to 0. With a single distinct step, the zoom stays on that step.
     */
    private fun toggleZoomState() {
        val onZoom = zoomState.value.zoomFactor.toDouble()
        val zoomSteps = cleanupZoomSteps(preferableZoomSteps)
        val index = max(0, zoomSteps.indexOfLast { onZoom >= it })
        val nextIndex = if (index < zoomSteps.lastIndex) index + 1 else 0
        val nextZoomValue = zoomSteps[nextIndex]
        zoomState.value =
            ZoomCameraValue(zoomFactor = nextZoomValue.toFloat(), isSmooth = true)
    }

    /**
     * Each call starts its own coroutine with no throttling, so rapid calls are all handled.
     */
    fun onAction(action: UiAction) {
        viewModelScope.launch {
            UiAction@ when (action) {
                ToggleCameraModule -> toggleCameraMode()
                ToggleFlashState -> toggleFlashState()
                ToggleSnapAnimationEnabledState ->
                    snapAnimationEnabled.value = !snapAnimationEnabled.value

                ToggleMinFocusDistanceLockState ->
                    minFocusDistanceLock.value = !minFocusDistanceLock.value

                ToggleTouchToFocusEnabledState ->
                    touchToFocusEnabled.value = !touchToFocusEnabled.value

                is UpdateLiveScannerResolution ->
                    analyzerFrameSize.value = action.analyzerResolution

                is SetFpsLimit ->
                    fpsLimit.value = action.fpsLimit

                is UpdateCameraZoomSteps -> setPreferableZoomSteps(action.zoomSteps)
                is UpdateDefaultCameraModule -> {
                    cameraModule.value = action.cameraModule
                    updateFlashButtonEnabled()
                }

                is UpdateFlashAvailable -> {
                    flashAvailable = action.flashAvailable
                    updateFlashButtonEnabled()
                }

                is UpdatePinchToZoomEnabledState ->
                    pinchToZoomEnabled.value = action.pinchToZoomEnabled

                is UpdatePlayFlashOnSnap ->
                    snapAnimationEnabled.value = action.playFlashOnSnap

                is UpdateOrientationLockMode ->
                    orientationLockMode.value = action.value

                is UpdateCameraPreviewMode ->
                    cameraPreviewMode.value = action.value

                TakePictureClickAction -> toggleSnap()
                ZoomState -> toggleZoomState()
                is ShowUserGuidance -> {
                    // Leaves the coroutine early when guidance was already shown, so processAction
                    // is not called.
                    if (userGuidanceShown) return@launch
                    userGuidanceShown = true
                    processAction(action)
                }

                else -> processAction(action)
            }
            Unit
        }
    }
    //endregion

    /**
     * Sets the zoom factor requested by a pinch-to-zoom gesture, without smoothing.
     * @param zoom The new zoom factor.
     */
    fun onPinchToZoom(zoom: Float) {
        // Applied as is, without clamping to zoomRange or zoomSteps, and marked non-smooth so
        // gestures track the fingers directly.
        zoomState.value =
            ZoomCameraValue(
                zoomFactor = zoom,
                isSmooth = false
            )
    }
}
