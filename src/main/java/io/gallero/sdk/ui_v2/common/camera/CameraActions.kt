/*
 * Declares the camera's UiAction messages. Requests without data are singleton objects; requests
 * carrying a new setting are classes that hold it. The typealiases give the action bar's click
 * actions camera-side names.
 */
package io.gallero.sdk.ui_v2.common.camera

import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.viewmodel.CameraModuleClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.FlashClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.ui_v2.common.viewmodel.ZoomClickAction

// The camera's actions, handled by GalleroComposeCameraViewModel. The action bar's buttons are
// the same actions under their own names.
typealias ToggleCameraModule = CameraModuleClickAction
typealias ToggleFlashState = FlashClickAction
typealias ZoomState = ZoomClickAction

/**
 * The objects hold no state, so one instance serves every dispatch and handlers can match them by
 * identity.
 */
object TakePictureClickAction : UiAction
object ToggleSnapAnimationEnabledState : UiAction
object ToggleMinFocusDistanceLockState : UiAction
object ToggleTouchToFocusEnabledState : UiAction
object OpenFullscreen : UiAction
object ShowUserGuidance : UiAction
/**
 * From here on, each class carries the new value, so a fresh instance is sent for every change.
 */
class UpdateLiveScannerResolution(val analyzerResolution: CameraLiveScannerResolution) : UiAction
class SetFpsLimit(val fpsLimit: Int) : UiAction
class UpdateCameraZoomSteps(val zoomSteps: List<Double>) : UiAction
class UpdateDefaultCameraModule(val cameraModule: CameraModule) : UiAction
class UpdateFlashAvailable(val flashAvailable: Boolean) : UiAction
class UpdatePinchToZoomEnabledState(val pinchToZoomEnabled: Boolean) : UiAction
class UpdatePlayFlashOnSnap(val playFlashOnSnap: Boolean) : UiAction
class UpdateOrientationLockMode(val value: OrientationLockMode) : UiAction
class UpdateCameraPreviewMode(val value: CameraPreviewMode) : UiAction
