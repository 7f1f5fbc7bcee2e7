/*
 * Drives one camera screen in Compose. A remembered FrameLayout slot is filled by
 * CameraViewFactory when AndroidView builds its view. On every later pass where that slot is
 * non-null, the screen's settings are pushed to the layout through applyGalleroCameraParams. An
 * update lambda attaches the AR overlay to the hosted view, and the caller's content is emitted
 * after the camera view.
 */
package io.gallero.sdk.ui_v2.common.camera

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.R

/**
 * Content of the camera's box: applies the camera parameters, hosts the camera view
 * with its AR overlay and then renders [content].
 */
class CameraBoxContent(
    val autoFocus: Boolean?,
    val enabled: Boolean?,
    val onCameraCreated: (View) -> Unit,
    val onPictureTaken: (ImageRef, CaptureInfo) -> Unit,
    val onError: (Exception) -> Unit,
    val onCameraReady: (View) -> Unit,
    val flashEnabled: Boolean?,
    val zoom: ZoomCameraValue,
    val backgroundColor: Long,
    val arOverlay: () -> View,
    val content: @Composable () -> Unit,
    val cameraLiveScannerResolution: CameraLiveScannerResolution,
    val cameraModule: CameraModule,
    val cameraModuleFlag: Boolean?,
    val cameraPreviewMode: CameraPreviewMode,
    val photoQualityPrioritization: CapturePhotoQualityPrioritization,
    val cameraSetting: Int?,
    val orientationLockMode: OrientationLockMode,
    val callbackEnabled: Boolean?,
    val onCameraEvent: (TakePictureActionListener) -> Unit,
    val zoomFlag: Boolean?,
    val zoomRange: ComposeCameraZoomRange,
    val cameraReadyState: MutableState<Boolean>
) {
    /**
     * Must run inside composition, because it reads composition locals and remembers state. Each
     * recomposition re-applies the parameters, while the view itself is only built by the factory.
     */
    @Composable
    fun invoke() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val overlayViewId = R.id.camera_ar_overlay_view
        // True in previews and inspection tools, where it makes the factory build plain
        // FrameLayouts instead of a real camera view.
        val usePlaceholder = LocalInspectionMode.current

        // layoutState is created once and reused on later passes. The factory writes the view
        // into it, and this body reads it back.
        val layoutState = remember { mutableStateOf<FrameLayout?>(null) }

        // Reading the state value here subscribes this body to it. On the first pass it is null
        // and nothing is applied; the factory's later write of the new layout then schedules
        // another pass, in which the parameters reach it.
        val cameraLayout = layoutState.value
        val color = this.backgroundColor
        if (cameraLayout != null) {
            // Runs on every pass that has a layout, so a change to any parameter, such as zoom or
            // flash, is pushed to the existing view without rebuilding it.
            applyGalleroCameraParams(
                cameraLiveScannerResolution, cameraModule, cameraModuleFlag, cameraPreviewMode, cameraLayout,
                photoQualityPrioritization, autoFocus, cameraSetting, enabled, orientationLockMode,
                flashEnabled, Color(color.toULong()), callbackEnabled, onCameraEvent, zoomFlag, zoom, zoomRange
            )
        }

        // Only the listed values are keys, so a new cameraReadyState or backgroundColor field
        // alone does not produce a new factory. The factory keeps the values captured on the pass
        // that created it.
        val factory = remember(
            usePlaceholder, context, autoFocus, lifecycleOwner, enabled, onCameraCreated, onPictureTaken,
            onError, onCameraReady, flashEnabled, zoom, color
        ) {
            CameraViewFactory(
                usePlaceholder, context, cameraReadyState, autoFocus, lifecycleOwner, enabled,
                onCameraCreated, onPictureTaken, onError, onCameraReady, flashEnabled, zoom,
                layoutState, this.backgroundColor
            )
        }

        val overlay = arOverlay
        // The update callback depends only on the overlay and the overlay view id: it adds the
        // AR view to the camera layout once, under the overlay view id.
        val update = remember(overlay, overlayViewId) {
            { view: View ->
                if (view is FrameLayout && view.findViewById<View>(overlayViewId) == null) {
                    // Setting the id lets the findViewById check above find this child on later
                    // updates, so repeated updates do not stack copies. arOverlay is only invoked
                    // when the overlay is actually added.
                    view.addView(overlay().apply { id = overlayViewId })
                }
            }
        }

        // The update lambda receives the view the factory returned. In inspection mode that is the
        // coloured placeholder, not the layout kept in layoutState.
        AndroidView(factory, Modifier.fillMaxSize(), update)
        // Emitted after AndroidView, so it follows the camera view in the parent's child order.
        content()
    }
}
