/*
 * Moves a private LifecycleRegistry between CREATED, RESUMED and DESTROYED on request. CameraX
 * keeps use cases bound to it running only while it is at least STARTED.
 */
package io.gallero.sdk.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** The lifecycle a camera view binds its camera to when no other is given: started, stopped, destroyed. */
class CustomCameraLifecycleOwner : LifecycleOwner {
    /**
     * Starts in CREATED, so the camera stays idle until startCamera is called.
     */
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    override val lifecycle: Lifecycle
        get() = registry

    fun startCamera() {
        registry.currentState = Lifecycle.State.RESUMED
    }

    fun stopCamera() {
        registry.currentState = Lifecycle.State.CREATED
    }

    fun destroyCamera() {
        registry.currentState = Lifecycle.State.DESTROYED
    }
}
