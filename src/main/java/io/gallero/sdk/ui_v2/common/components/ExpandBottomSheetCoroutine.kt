/*
 * Suspending helper that expands the given bottom sheet state.
 */
package io.gallero.sdk.ui_v2.common.components

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ExpandBottomSheetCoroutine(
    sheetState: BottomSheetState
) {
    sheetState.expand()
}
