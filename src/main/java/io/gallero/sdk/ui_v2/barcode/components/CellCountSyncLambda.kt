package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * Moves back to the first item when more items are present than the counter
 * last recorded, then stores the current number of items in the counter.
 */
internal class CellCountSyncLambda(
    val items: List<Any>,
    val cellCounter: MutableIntState,
    val countStore: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only growth triggers the call: going from 3 to 5 items does, while going from 5 to 3
        // only records the new size.
        if (items.size > cellCounter.intValue) {
            countStore.scrollToItem(0)
        }
        cellCounter.intValue = items.size
    }
}
