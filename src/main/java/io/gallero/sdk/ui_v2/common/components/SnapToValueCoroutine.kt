package io.gallero.sdk.ui_v2.common.components

/**
 * Does a `snapTo` on [BottomSheetState] in a coroutine.
 */
internal suspend fun snapToValueCoroutine(
    state: BottomSheetState,
    targetValue: BottomSheetValue,
) {
    // Suspends until snapTo returns, so callers need a coroutine scope.
    state.snapTo(targetValue)
}
