/*
 * Animates a swipeable state's offset from its current value to endOffset, using the given start
 * velocity and the state's animation spec, and writes each frame's value into the state.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.core.animate

internal class SwipeableV2AnimateToContinuation<T>(
    private val state: SwipeableV2State<T>,
    private val target: T,
    private val endOffset: Float,
    private val velocity: Float,
) {

    suspend operator fun invoke() {
        // The target is recorded before animating, so the state knows where it is heading while it
        // moves.
        state.animationTarget = target
        // A missing offset starts the animation at 0.
        var latestOffset = state.offset ?: 0f

        animate(
            initialValue = latestOffset,
            targetValue = endOffset,
            initialVelocity = velocity,
            animationSpec = state.animationSpec,
        ) { value, _ ->
            latestOffset = value
            state.offset = value
        }

        // The velocity is reset only after animate returns normally, because a cancellation throws
        // and skips this line.
        state.lastVelocity = 0f
    }
}
