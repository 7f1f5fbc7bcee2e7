/*
 * Maps the host's pause and resume events to the camera model's screenState.
 */
package io.gallero.sdk.ui_v2.common.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ScreenStateObserver(
    private val model: GalleroComposeCameraViewModel,
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        model.screenState.value = ScreenState.Hidden
    }

    /**
     * Lifecycle also delivers this when the observer is added to an already resumed owner.
     */
    override fun onResume(owner: LifecycleOwner) {
        model.screenState.value = ScreenState.Shown
    }
}
