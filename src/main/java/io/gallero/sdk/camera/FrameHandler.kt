package io.gallero.sdk.camera

import android.graphics.Rect

/** Receives the frames a camera view analyses, on the view's analysis thread. */
interface FrameHandler {
    /** Returns true when the frame was used. */
    fun handleFrame(frame: Frame): Boolean

    /**
     * One camera frame: [data] holds its luminance (Y) plane, [width] × [height] bytes, row by
     * row; [frameOrientation] is the clockwise rotation in degrees that turns it upright;
     * [finderRect] is the finder's area in frame coordinates, when a finder is shown.
     */
    class Frame(
        val data: ByteArray,
        val width: Int,
        val height: Int,
        val frameOrientation: Int,
        val finderRect: Rect?,
        val cameraModule: CameraModule,
        val analyzerFrameMirrored: Boolean,
    )
}
