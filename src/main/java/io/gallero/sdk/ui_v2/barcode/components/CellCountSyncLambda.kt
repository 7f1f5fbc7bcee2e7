package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.runtime.MutableIntState

/**
 * Moves back to the first item when more items are present than the counter
 * last recorded, then stores the current number of items in the counter.
 */
internal class CellCountSyncLambda(
    val items: List<Any>,
    val cellCounter: MutableIntState,
    val countStore: g0.x
) : suspend (ca.z_2) -> Unit {

    override suspend fun invoke(scope: ca.z_2) {
        // Only growth triggers the call: going from 3 to 5 items does, while going from 5 to 3
        // only records the new size.
        if (items.size > cellCounter.intValue) {
            countStore.i(0)
        }
        cellCounter.intValue = items.size
    }
}
