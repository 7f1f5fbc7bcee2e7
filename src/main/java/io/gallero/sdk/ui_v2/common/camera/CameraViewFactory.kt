/*
 * Builds the Android view that AndroidView hosts for the camera. In inspection mode it is a plain
 * FrameLayout; otherwise the view is chosen by the globally configured camera view type. The built
 * view is published into the shared layoutState so the composable can apply parameters to it. The
 * view handed back to AndroidView is either that same view or, in inspection mode, a separate
 * coloured FrameLayout.
 */
package io.gallero.sdk.ui_v2.common.camera

import O0.K_2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.CameraViewType
import io.gallero.sdk.camera.GalleroCameraViewConfigurationProvider
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import kotlin.NoWhenBranchMatchedException

/**
 * All constructor values are captured when CameraBoxContent remembers the factory. The same
 * callbacks and cameraReadyState are passed on to whichever camera view gets built.
 */
class CameraViewFactory(
    val usePlaceholder: Boolean,
    val context: Context,
    val cameraReadyState: MutableState<Boolean>,
    val autoFocus: Boolean?,
    val lifecycleOwner: LifecycleOwner,
    val enabled: Boolean?,
    val onCameraCreated: (View) -> Unit,
    val onPictureTaken: (ImageRef, CaptureInfo) -> Unit,
    val onError: (Exception) -> Unit,
    val onCameraReady: (View) -> Unit,
    val flashEnabled: Boolean?,
    val zoom: ZoomCameraValue,
    val layoutState: MutableState<FrameLayout?>,
    val backgroundColor: Long
) : Function1<Context, View> {
    /**
     * The Context argument is ignored, and every view is created with the constructor's context.
     * Because cameraView is stored into a MutableState<FrameLayout?>, each branch below must yield
     * a FrameLayout or a subclass of it.
     */
    override fun invoke(it: Context): View {
        val cameraView = if (usePlaceholder) {
            FrameLayout(context, null)
        } else {
            // The camera view type is read on each call, so the branch taken depends on the
            // provider's configuration at the moment the view is created.
            when (GalleroCameraViewConfigurationProvider.getCameraViewType()) {
                is CameraViewType.CameraX -> initCameraView(
                    cameraReadyState = cameraReadyState,
                    context = context,
                    autoFocus = autoFocus,
                    lifecycleOwner = lifecycleOwner,
                    enabled = enabled,
                    onCameraCreated = onCameraCreated,
                    onPictureTaken = onPictureTaken,
                    onError = onError,
                    onCameraReady = onCameraReady,
                    flashEnabled = flashEnabled,
                    zoom = zoom
                )

                // This type gets an empty FrameLayout with nothing wired to it. In this branch
                // onCameraCreated and onCameraReady are not invoked here, and cameraReadyState is
                // left unchanged.
                CameraViewType.CwacCamera -> FrameLayout(context, null)

                is CameraViewType.Mock -> {
                    GalleroMockCameraView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Forwards each picture the mock reports to the caller's onPictureTaken,
                        // passing the image and capture info unchanged.
                        addPictureCallback(
                            object : CameraViewController.PictureCallback() {
                                override fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo) {
                                    onPictureTaken.invoke(image, captureInfo)
                                }
                            })
                        setLifecycleOwner(lifecycleOwner)
                        // The order is onCameraCreated, then the ready flag, then onCameraReady,
                        // so code in onCameraReady already sees cameraReadyState as true.
                        onCameraCreated.invoke(this)
                        cameraReadyState.value = true
                        onCameraReady.invoke(this)
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Cleared before the new view is set.
        layoutState.value = null
        layoutState.value = cameraView

        // In inspection mode the returned view is a second FrameLayout filled with
        // backgroundColor, while layoutState holds the first, uncoloured one. The parameters are
        // therefore applied to the stored layout, and the overlay is added to this returned one.
        return if (usePlaceholder) {
            FrameLayout(context).apply { setBackgroundColor(K_2.u(backgroundColor)) }
        } else {
            cameraView
        }
    }
}
