package io.gallero.sdk.ui_v2.common.components

/**
 * Does an `animateTo` on [BottomSheetState] in a coroutine.
 */
internal suspend fun animateToValueCoroutine(
    state: BottomSheetState,
    targetValue: BottomSheetValue,
) {
    // Suspends until animateTo returns, so callers need a coroutine scope.
    state.animateTo(targetValue)
}
