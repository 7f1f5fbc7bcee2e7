/*
 * Shows a camera view in Compose and drives it from the state flows of a view model.
 * handleScreenLifecycle ties the model's screenState to composition and to the host lifecycle. The
 * camera view and a take-picture collector are composed only while screenState is Shown. The
 * collector routes clicks to the listener the view last registered. checkPermission asks for the
 * camera permission and runs a caller block again whenever the grant changes.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.content.Context

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.components.FinderConfiguration
import io.gallero.sdk.ui_v2.common.components.FinderOverlay
import kotlinx.coroutines.CoroutineScope

/**
 * The model supplies the camera settings. The caller supplies the colour, finder configuration, AR
 * content and callbacks, and a null onPictureTaken falls back to the model's own handler.
 */
@Composable
fun GalleroComposeCamera(
    modifier: Modifier = Modifier.fillMaxSize(),
    viewModelProvider: () -> GalleroComposeCameraViewModel,
    backgroundColor: Color = Color.Black,
    configuration: FinderConfiguration? = null,
    arContent: @Composable () -> Unit = { },
    onPictureTaken: ((image: ImageRef, captureInfo: CaptureInfo) -> Unit)? = null,
    onCameraReady: (IGalleroCameraView) -> Unit = { },
    onCameraUpdate: (IGalleroCameraView) -> Unit = { },
) {
    // The provider runs only on the first composition, so a different provider passed later is
    // ignored.
    val model = remember { viewModelProvider() }
    // The camera view fills this through setTakePictureActionListener, and TakePictureCollector
    // reads it. It is remembered outside the Shown branch, so it keeps the last listener while the
    // view is hidden.
    val takePictureListener: MutableState<TakePictureActionListener?> = remember { mutableStateOf(null) }

    // This runs before the branch so that the lifecycle effects stay registered. Without it, this
    // composable never sets screenState to Shown.
    model.handleScreenLifecycle()

    if (model.screenState.collectAsState().value == ScreenState.Shown) {
        // The constant key starts collection once each time the Shown branch enters composition,
        // and cancels it when the branch leaves.
        // Each click invokes the listener held at that moment.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect("TakePictureAction", block = TakePictureCollector(model, takePictureListener, null) as suspend CoroutineScope.() -> Unit)

        // LocalContext can be read only during composition, but arViewFactory is a plain lambda,
        // so the context is captured here.
        val context = LocalContext.current
        // onCameraUpdate stores the camera's supportedZoomRange on the model before forwarding it
        // to the caller. zoomRange copies minZoomRatio and maxZoomRatio into
        // ComposeCameraZoomRange.
        GalleroComposeCameraView(
            modifier = modifier,
            analyzerFrameSize = model.analyzerFrameSize.collectAsState().value,
            cameraModule = model.cameraModule.collectAsState().value,
            previewEnabled = model.previewEnabled.collectAsState().value,
            cameraPreviewMode = model.cameraPreviewMode.collectAsState().value,
            captureQualityPrioritization = model.captureQualityPrioritization,
            flashEnabled = model.flashEnabled.collectAsState().value,
            fpsLimit = model.fpsLimit.collectAsState().value,
            minFocusDistanceLock = model.minFocusDistanceLock.collectAsState().value,
            orientationLockMode = model.orientationLockMode.collectAsState().value,
            pinchToZoomEnabled = model.pinchToZoomEnabled.collectAsState().value,
            backgroundColor = backgroundColor,
            snapAnimationEnabled = model.snapAnimationEnabled.collectAsState().value,
            touchToFocusEnabled = model.touchToFocusEnabled.collectAsState().value,
            zoomRatio = model.zoomState.collectAsState().value,
            zoomRange = model.zoomRange.collectAsState().value.let { range ->
                ComposeCameraZoomRange(
                    range.minZoomRatio,
                    range.maxZoomRatio
                )
            },
            pictureTakenCallback = onPictureTaken ?: model::onPictureTaken,
            pinchToZoomHandler = { zoom -> model.onPinchToZoom(zoom) },
            arViewFactory = { arComposeView(context, arContent) },
            finderOverlay = {
                FinderOverlay(configuration)
            },
            onCameraReady = onCameraReady,
            onCameraUpdate = { camera ->
                model.supportedZoomRange = camera.supportedZoomRange
                onCameraUpdate(camera)
            },
            setTakePictureActionListener = { listener ->
                takePictureListener.value = listener
            },
        )
    }
}

/** The view the camera shows the AR content in. */
internal fun arComposeView(context: Context, arContent: @Composable () -> Unit) =
    ComposeView(context).apply { setContent { arContent() } }

/**
 * Runs [permissionGrantedBlock] whenever the granted state changes and asks for the
 * camera permission when it is denied without a rationale (outside of inspection mode).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun checkPermission(
    cameraPermissionState: PermissionState,
    permissionGrantedBlock: (CoroutineScope) -> Unit,
) {
    // Keyed on the grant flag and the block, so the block runs with this effect's scope on entry
    // and again whenever the grant flips or a new block is passed. The earlier run is cancelled.
    LaunchedEffect(cameraPermissionState.status.isGranted, permissionGrantedBlock) { permissionGrantedBlock(this) }
    // Matches only a denial whose shouldShowRationale is false. Preview rendering in inspection
    // mode never launches a request.
    if (cameraPermissionState.status == PermissionStatus.Denied(false) && !LocalInspectionMode.current) {
        // SideEffect runs after the composition is applied, so the request is not launched during
        // composition itself.
        SideEffect {
            cameraPermissionState.launchPermissionRequest()
        }
    }
}

@Composable
fun GalleroComposeCameraViewModel.handleScreenLifecycle() {
    // If the owner changes, the effect below removes the observer from the old lifecycle and adds
    // it to the new one.
    val currentLifecycle = LocalLifecycleOwner.current.lifecycle
    // The observer is added once per entry into composition, and removed when the camera leaves it.
    DisposableEffect(currentLifecycle) {
        val observer = ScreenStateObserver(this@handleScreenLifecycle)
        currentLifecycle.addObserver(observer)
        onDispose { currentLifecycle.removeObserver(observer) }
    }
    // The constant key runs this once per entry into composition. The Shown branch then appears on
    // the next recomposition.
    LaunchedEffect(true) {
        screenState.value = ScreenState.Shown
    }
    // Marks the screen Hidden when the camera leaves composition, so the model does not stay Shown
    // afterwards.
    DisposableEffect(true) {
        onDispose {
            screenState.value = ScreenState.Hidden
        }
    }
}

/** Leaving composition hides the screen (the DisposableEffect of handleScreenLifecycle). */
fun createLifecycleDisposable(model: GalleroComposeCameraViewModel, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { model.screenState.value = ScreenState.Hidden }

/** The camera's pinch handler: the view model records the zoom the pinch set. */
fun pinchToZoomHandler(model: GalleroComposeCameraViewModel, zoom: Float): Any = model.onPinchToZoom(zoom)
