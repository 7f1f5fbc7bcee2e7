/*
 * Pairs a SurfaceView with one SurfaceCallback that holds the pending SurfaceRequest, its
 * listener, the wanted size and two surface flags. The callback reads the view's holder through
 * its host.
 */
package app.ui.animation

import android.util.Size
import android.view.SurfaceView
import app.dispatch.SurfaceListener
import surface.SurfaceRequest

/**
 * CameraX's SurfaceViewImplementation: a preview shown in [surfaceView], whose [surface] callback
 * hands the view's surface to the camera's request.
 */
class AnimationController(@JvmField val surfaceView: SurfaceView) {
    @JvmField
    val surface = SurfaceCallback(this)

    /** The request waiting for a surface, and the size it wants. */
    class SurfaceCallback(@JvmField val host: AnimationController) {
        @JvmField
        var request: SurfaceRequest? = null

        @JvmField
        var listener: SurfaceListener? = null

        @JvmField
        var size: Size? = null

        @JvmField
        var waitingForSurface = false

        @JvmField
        var surfaceDestroyed = false

        /** Drops the request before this one: its camera gets no surface. */
        fun prepare() {
            // The safe call skips a null request, so prepare can be called repeatedly.
            request?.release()
            request = null
        }

        /** Whether the view's surface is there and already has the requested size. */
        fun isReady(): Boolean {
            // With no size set the answer is false. A 1280x720 size against a 1280x720 frame with
            // a valid surface gives true; against 720x1280 it gives false.
            val wanted = size ?: return false
            val holder = host.surfaceView.holder
            val frame = holder.surfaceFrame
            return holder.surface.isValid && frame.width() == wanted.width && frame.height() == wanted.height
        }
    }
}
