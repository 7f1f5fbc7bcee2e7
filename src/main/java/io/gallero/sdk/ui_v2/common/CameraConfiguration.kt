package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import kotlinx.parcelize.Parcelize

/** The scanner screen's camera: module, zoom steps and factor, torch, focus, preview and frame rate. */
@Parcelize
data class CameraConfiguration(
    var cameraModule: CameraModule = CameraModule.BACK,
    var zoomSteps: List<Double> = listOf(1.0, 2.0, 5.0),
    var defaultZoomFactor: Double = 1.0,
    var flashEnabled: Boolean = false,
    var minFocusDistanceLock: Boolean = false,
    var touchToFocusEnabled: Boolean = false,
    var pinchToZoomEnabled: Boolean = true,
    var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    var orientationLockMode: OrientationLockMode = OrientationLockMode.NONE,
    var cameraLiveScannerResolution: CameraLiveScannerResolution = CameraLiveScannerResolution.AUTO,
    var fpsLimit: Int = 0,
) : Parcelable
