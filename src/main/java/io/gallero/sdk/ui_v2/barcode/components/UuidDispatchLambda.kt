/*
 * Runs as a coroutine block for one list item and acts only once its DismissState has moved off
 * Default. The uuid callback runs before the reset animation starts.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.animation.core.TweenSpec as n0_2
import androidx.compose.animation.core.tween
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData

import androidx.compose.material.DismissState as X_2
import androidx.compose.material.DismissValue as Y_2

@OptIn(ExperimentalMaterialApi::class)
internal class UuidDispatchLambda(
    val label: X_2,
    val sheetState: (Any) -> Unit,
    val formattedData: BarcodeFormattedData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reports the item's uuid, then brings the state back to its default value
        if (label.currentValue != Y_2.Default) {
            sheetState.invoke(formattedData.uuid)
            // tween(1) lasts one millisecond, so the swiped item snaps back almost at once instead
            // of visibly animating.
            val spec: n0_2<Float> = tween(1)

            label.animateTo(Y_2.Default, spec)
        }
    }
}
