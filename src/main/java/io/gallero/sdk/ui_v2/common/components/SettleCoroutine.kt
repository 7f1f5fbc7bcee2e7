package io.gallero.sdk.ui_v2.common.components

import kotlinx.coroutines.CoroutineScope

/**
 * velocity is passed on unchanged; this suspends until settle returns on the given state.
 */
internal suspend fun settleCoroutine(swipeableV2State: SwipeableV2State<*>, velocity: Float) {
    swipeableV2State.settle(velocity)
}

/** The sheet's settling after a drag, as a block that a scope launches. */
internal class SettleCoroutine(
    private val swipeableV2State: SwipeableV2State<*>,
    private val velocity: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = settleCoroutine(swipeableV2State, velocity)
}
