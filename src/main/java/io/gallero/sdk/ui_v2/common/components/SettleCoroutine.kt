package io.gallero.sdk.ui_v2.common.components

/**
 * velocity is passed on unchanged; this suspends until settle returns on the given state.
 */
internal suspend fun settleCoroutine(swipeableV2State: SwipeableV2State<*>, velocity: Float) {
    swipeableV2State.settle(velocity)
}
