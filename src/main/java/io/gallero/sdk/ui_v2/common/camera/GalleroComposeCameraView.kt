/*
 * Compose side of the camera. GalleroComposeCameraView places the camera content in a Box and
 * feeds it every parameter. initCameraView builds the CameraX view and registers its callbacks.
 * applyCameraSettings applies the first flash, zoom, focus and pinch state when the camera opens,
 * and applyGalleroCameraParams keeps the view in step afterwards with one LaunchedEffect per
 * setting. toSdk maps the UI enums onto the SDK's own.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Hosts the camera view (CameraX, or the mock that GalleroCameraViewConfigurationProvider names)
 * with the AR view and the finder overlay above it, and hands each parameter to the view as it
 * changes.
 */
@Composable
fun GalleroComposeCameraView(
    modifier: Modifier = Modifier,
    analyzerFrameSize: CameraLiveScannerResolution,
    cameraModule: CameraModule,
    previewEnabled: Boolean,
    cameraPreviewMode: CameraPreviewMode,
    captureQualityPrioritization: CapturePhotoQualityPrioritization,
    flashEnabled: Boolean,
    fpsLimit: Int,
    minFocusDistanceLock: Boolean,
    orientationLockMode: OrientationLockMode,
    pinchToZoomEnabled: Boolean,
    backgroundColor: Color,
    snapAnimationEnabled: Boolean,
    touchToFocusEnabled: Boolean,
    zoomRatio: ZoomCameraValue,
    zoomRange: ComposeCameraZoomRange,
    pictureTakenCallback: (ImageRef, CaptureInfo) -> Unit,
    pinchToZoomHandler: (Float) -> Unit,
    arViewFactory: () -> View,
    finderOverlay: @Composable () -> Unit,
    onCameraReady: (IGalleroCameraView) -> Unit,
    onCameraUpdate: (IGalleroCameraView) -> Unit,
    setTakePictureActionListener: (TakePictureActionListener) -> Unit,
) {
    // Kept across recompositions; starts false and becomes true in applyCameraSettings once the
    // camera has opened.
    val cameraReadyState = remember { mutableStateOf(false) }
    Box(modifier) {
        // The pinch listener is attached only when the created view is a GalleroCameraXView.
        // Creation errors go to the SDK logger, and the background Color is passed as its packed
        // value converted to Long.
        CameraBoxContent(
            flashEnabled, minFocusDistanceLock,
            onCameraCreated = { view ->
                (view as? GalleroCameraXView)?.pinchToZoomListener =
                    GalleroCameraXView.PinchToZoomListener { pinchToZoomHandler(it) }
            },
            onPictureTaken = pictureTakenCallback,
            onError = { LoggerProvider.logger.logException(it) },
            onCameraReady = { view ->
                (view as? IGalleroCameraView)?.let {
                    // onCameraUpdate runs before onCameraReady, so the update handler sees the
                    // view first; a view that is not an IGalleroCameraView reaches neither
                    // callback.
                    onCameraUpdate(it)
                    onCameraReady(it)
                }
            },
            pinchToZoomEnabled, zoomRatio, backgroundColor.value.toLong(), arViewFactory, finderOverlay,
            analyzerFrameSize, cameraModule, previewEnabled, cameraPreviewMode, captureQualityPrioritization,
            fpsLimit, orientationLockMode, snapAnimationEnabled, setTakePictureActionListener,
            touchToFocusEnabled, zoomRange, cameraReadyState,
        ).invoke()
    }
}

/**
 * LaunchedEffect takes a suspend CoroutineScope block. This unchecked cast lets the Function2
 * continuation objects below be passed as that block.
 */
@Suppress("UNCHECKED_CAST")
private fun Function2<*, *, *>.block() = this as suspend CoroutineScope.() -> Unit

/** Hands each camera parameter to the camera view whenever it changes. */
@Composable
fun applyGalleroCameraParams(
    analyzerFrameSize: CameraLiveScannerResolution,
    cameraModule: CameraModule,
    previewEnabled: Boolean?,
    cameraPreviewMode: CameraPreviewMode,
    layout: FrameLayout,
    captureQualityPrioritization: CapturePhotoQualityPrioritization,
    flashEnabled: Boolean?,
    fpsLimit: Int?,
    minFocusDistanceLock: Boolean?,
    orientationLockMode: OrientationLockMode,
    pinchToZoomEnabled: Boolean?,
    backgroundColor: Color,
    snapAnimationEnabled: Boolean?,
    setTakePictureActionListener: (TakePictureActionListener) -> Unit,
    touchToFocusEnabled: Boolean?,
    zoomRatio: ZoomCameraValue,
    zoomRange: ComposeCameraZoomRange,
) {
    // The background applies to any layout, so it is set even when the camera view could not be
    // built.
    LaunchedEffect(layout, backgroundColor, block = BackgroundColorContinuation(layout, backgroundColor.value.toLong(), null).block())
    // When building the camera fails, initCameraView returns a plain FrameLayout, which is not an
    // IGalleroCameraView, so none of the effects below are registered.
    val view = layout as? IGalleroCameraView ?: return
    // Each effect restarts only when its own keys change: switching cameraModule from BACK to
    // FRONT reruns this block and leaves the others running.
    LaunchedEffect(view, cameraModule, block = ApplyCameraModule(view, cameraModule, null).block())
    LaunchedEffect(view, cameraPreviewMode, block = SetPreviewModeContinuation(view, cameraPreviewMode, null).block())
    LaunchedEffect(view, analyzerFrameSize, block = ApplyLiveScannerResolution(view, analyzerFrameSize, null).block())
    // A null limit is sent as 0, the same value as the configuration's default.
    LaunchedEffect(view, fpsLimit, block = ApplyAnalyzerFpsLimit(view, fpsLimit ?: 0, null).block())
    LaunchedEffect(view, captureQualityPrioritization, block = ApplyPhotoQualityPrioritization(captureQualityPrioritization, view, null).block())
    LaunchedEffect(view, orientationLockMode, block = ApplyOrientationLockMode(orientationLockMode, view, null).block())
    // For the nullable flags, == true turns null into false, so a missing touchToFocusEnabled is
    // passed as off.
    LaunchedEffect(view, touchToFocusEnabled, block = ApplyAutoFocusOnTouch(null, view, touchToFocusEnabled == true).block())
    LaunchedEffect(view, minFocusDistanceLock, block = ApplyMinFocusDistanceLock(null, view, minFocusDistanceLock == true).block())
    LaunchedEffect(view, pinchToZoomEnabled, block = PinchToZoomContinuation(null, view, pinchToZoomEnabled == true).block())
    LaunchedEffect(view, snapAnimationEnabled, block = SnapAnimationContinuation(null, view, snapAnimationEnabled == true).block())
    LaunchedEffect(view, zoomRange, block = ZoomRangeContinuation(view, zoomRange, null).block())
    LaunchedEffect(view, zoomRatio, block = ZoomApplyContinuation(zoomRatio, view, zoomRatio, null).block())
    LaunchedEffect(view, flashEnabled, block = FlashToggleContinuation(null, view, flashEnabled == true).block())
    LaunchedEffect(view, setTakePictureActionListener, block = ApplyCameraParams(setTakePictureActionListener, view, null).block())
    LaunchedEffect(view, previewEnabled, block = PreviewToggleContinuation(null, view, previewEnabled == true).block())
}

/** Builds the CameraX camera view; its open callback applies the camera settings. */
fun initCameraView(
    cameraReadyState: MutableState<Boolean>,
    context: Context,
    autoFocus: Boolean?,
    lifecycleOwner: LifecycleOwner,
    enabled: Boolean?,
    onCameraCreated: (View) -> Unit,
    onPictureTaken: (ImageRef, CaptureInfo) -> Unit,
    onError: (Exception) -> Unit,
    onCameraReady: (View) -> Unit,
    flashEnabled: Boolean?,
    zoom: ZoomCameraValue,
): FrameLayout = try {
    // Any exception while building or setting up the view is caught below and sent to onError. An
    // empty FrameLayout takes its place, so the composition still gets a view.
    GalleroCameraXView(context).apply {
        // Makes the camera view fill its parent in both directions.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setLifecycleOwner(lifecycleOwner)
        // Wraps the caller's lambda in the adapter that drops orientation and capture mode.
        addPictureCallback(object : CameraViewController.PictureCallback() {
            override fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo) {
                onPictureTaken.invoke(image, captureInfo)
            }
        })
        // CameraSetup receives the ready state, this view and the initial focus, zoom, enabled and
        // flash values, plus onCameraReady, for when the camera opens.
        setCameraOpenCallback(CameraSetup(cameraReadyState, this, autoFocus, zoom, enabled, flashEnabled, onCameraReady))
        // Runs last, after every callback is registered; GalleroComposeCameraView uses it to
        // attach the pinch-to-zoom listener.
        onCameraCreated(this)
    }
} catch (e: Exception) {
    onError(e)
    FrameLayout(context)
}

/** The camera has opened: marks it ready, applies flash, zoom, focus lock and pinch, and says so. */
fun applyCameraSettings(
    cameraReadyState: MutableState<Boolean>,
    view: GalleroCameraXView,
    flashEnabled: Boolean?,
    zoom: ZoomCameraValue,
    minFocusDistanceLock: Boolean?,
    pinchToZoomEnabled: Boolean?,
    onCameraReady: (View) -> Unit,
) {
    // Readiness is marked before anything else, and onCameraReady runs only after flash, zoom,
    // focus lock and pinch are all set.
    cameraReadyState.value = true
    // Null flags count as off: a null flashEnabled gives useFlash(false), and the same holds for
    // focus lock and pinch.
    view.useFlash(flashEnabled == true)
    view.setPhysicalZoom(zoom.zoomFactor)
    view.lockMinFocusDistance(minFocusDistanceLock == true)
    view.usePinchToZoom(pinchToZoomEnabled == true)
    onCameraReady(view)
}

/**
 * The when has no else branch, so adding a UI CameraModule constant fails to compile until it is
 * mapped here.
 */
fun toSdk(module: CameraModule): io.gallero.sdk.camera.CameraModule = when (module) {
    CameraModule.BACK -> io.gallero.sdk.camera.CameraModule.BACK
    CameraModule.FRONT -> io.gallero.sdk.camera.CameraModule.FRONT
    CameraModule.BACK_WIDEST -> io.gallero.sdk.camera.CameraModule.BACK_WIDEST
}

/**
 * The same exhaustive mapping for the preview mode; FILL_IN and FIT_IN keep their names.
 */
fun toSdk(mode: CameraPreviewMode): io.gallero.sdk.camera.CameraPreviewMode = when (mode) {
    CameraPreviewMode.FILL_IN -> io.gallero.sdk.camera.CameraPreviewMode.FILL_IN
    CameraPreviewMode.FIT_IN -> io.gallero.sdk.camera.CameraPreviewMode.FIT_IN
}
