package io.gallero.sdk.ui_v2.common.camera

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import h1.w0_2
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.R
import v0.P_2
import v0.V0_2
import v0.V_2
import v0.l_2

/**
 * Content of the camera's box: applies the camera parameters, hosts the camera view
 * with its AR overlay and then renders [content].
 */
class CameraBoxContent(
    val autoFocus: Boolean?,
    val enabled: Boolean?,
    val onCameraCreated: (View) -> Unit,
    val onPictureTaken: (Any?, Long) -> Unit,
    val onError: (Exception) -> Unit,
    val onCameraReady: (View) -> Unit,
    val flashEnabled: Boolean?,
    val zoom: ZoomCameraValue,
    val backgroundColor: Long,
    val arOverlay: R9.a_2,
    val content: (l_2, Int) -> Unit,
    val cameraLiveScannerResolution: CameraLiveScannerResolution,
    val cameraModule: CameraModule,
    val cameraModuleFlag: Boolean?,
    val cameraPreviewMode: CameraPreviewMode,
    val photoQualityPrioritization: CapturePhotoQualityPrioritization,
    val cameraSetting: Int?,
    val orientationLockMode: OrientationLockMode,
    val callbackEnabled: Boolean?,
    val onCameraEvent: (Any?) -> Unit,
    val zoomFlag: Boolean?,
    val zoomRange: ComposeCameraZoomRange,
    val cameraReadyState: V_2<Boolean>
) : R9.d_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerState = composer as l_2
        val changedFlags = (changed as Number).toInt()
        // (changedFlags and 0x11) == 16 holds only when bit 4 is set and bit 0 is clear, for
        // example 0x10 or 0x30. Only then is y() consulted, and when it returns true, M() runs
        // instead of the body.
        if ((changedFlags and 0x11) == 16 && (composerState as v0.o_2).y()) {
            composerState.M()
        } else {
            val localContext: V0_2 = AndroidCompositionLocals_androidKt.b
            val composerImpl = composerState as v0.o_2
            val context = composerImpl.k(localContext) as Context
            val lifecycleOwner = composerImpl.k(t2.b_2.a) as LifecycleOwner
            val overlayViewId = R.id.camera_ar_overlay_view
            val usePlaceholder = composerImpl.k(w0_2.a) as Boolean

            composerImpl.S(1849434622)
            var layoutStateSlot = composerImpl.H()
            val empty: P_2 = v0.k_2.a
            // layoutState is created once, when the slot still holds the empty marker, and is
            // reused on later passes. The factory writes the view into it, and this body reads it
            // back.
            if (layoutStateSlot === empty) {
                layoutStateSlot = v0.d_2.I(null, P_2.f)
                composerImpl.c0(layoutStateSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val layoutState = layoutStateSlot as V_2<FrameLayout?>
            composerImpl.p(false)

            // The value is null on passes before the factory has stored a view, so camera
            // parameters are skipped until then.
            val cameraLayout = layoutState.value
            composerImpl.S(1288455998)
            val color = this.backgroundColor
            if (cameraLayout != null) {
                applyGalleroCameraParams(
                    cameraLiveScannerResolution, cameraModule, cameraModuleFlag, cameraPreviewMode, cameraLayout,
                    photoQualityPrioritization, autoFocus, cameraSetting, enabled, orientationLockMode,
                    flashEnabled, O0.t_2(color), callbackEnabled, onCameraEvent, zoomFlag, zoom, zoomRange,
                    composerImpl, 0, 0, 0
                )
            }
            composerImpl.p(false)

            val fillMaxSize: FillElement = c_2.c
            composerImpl.S(-1224400529)
            // The factory is rebuilt when any of these inputs differs from the last pass.
            // cameraReadyState is passed to the factory but is not checked here, so a new state
            // object alone does not rebuild it.
            val factoryChanged = composerImpl.g(usePlaceholder) or composerImpl.h(context) or
                    composerImpl.f(autoFocus) or composerImpl.h(lifecycleOwner) or composerImpl.f(enabled) or
                    composerImpl.f(onCameraCreated) or composerImpl.f(onPictureTaken) or composerImpl.f(onError) or
                    composerImpl.f(onCameraReady) or composerImpl.f(flashEnabled) or composerImpl.f(zoom) or
                    composerImpl.e(color)
            var factorySlot = composerImpl.H()
            if (factoryChanged || factorySlot === empty) {
                val factory = CameraViewFactory(
                    usePlaceholder, context, cameraReadyState, autoFocus, lifecycleOwner, enabled,
                    onCameraCreated, onPictureTaken, onError, onCameraReady, flashEnabled, zoom,
                    layoutState, this.backgroundColor
                )
                composerImpl.c0(factory)
                factorySlot = factory
            }
            @Suppress("UNCHECKED_CAST")
            val factory = factorySlot as (Context) -> View
            composerImpl.p(false)

            composerImpl.S(-1633490746)
            val overlay = arOverlay
            // The update callback depends only on the overlay and the overlay view id. It is
            // rebuilt only when one of them changes or the slot is still empty.
            val updateChanged = composerImpl.f(overlay) or composerImpl.d(overlayViewId)
            var updateSlot = composerImpl.H()
            if (updateChanged || updateSlot === empty) {
                updateSlot = k3.h(overlayViewId, 3, overlay)
                composerImpl.c0(updateSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val update = updateSlot as (View) -> Unit
            composerImpl.p(false)

            // content is invoked after the camera host is emitted, in the same pass.
            androidx.compose.ui.viewinterop.a_2.a(factory, fillMaxSize, update, composerImpl, 48)
            content.invoke(composerImpl, 0)
        }
        return D9.p_2.a
    }
}
