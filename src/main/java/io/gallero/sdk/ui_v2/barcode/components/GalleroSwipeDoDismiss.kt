/*
 * Wraps a list row in Material's SwipeToDismiss when deletion by swipe is enabled, and draws the
 * row plainly otherwise. Only an end-to-start swipe is allowed. Behind the row, a box in the
 * delete background colour shows a delete icon at its end edge. The caller owns the DismissState
 * passed in.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.SwipeToDelete

/** A row that, when enabled, is swiped to the start to be deleted, over the delete colour. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MaybeSwipeToDismiss(
    enabled: Boolean,
    data: BarcodeFormattedData,
    swipeToDelete: SwipeToDelete,
    dismissState: DismissState,
    content: @Composable () -> Unit,
    modifier: Modifier?,
) {
    // A disabled row gets no swipe and no background, and the modifier is not applied to it.
    if (!enabled) return content()
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier ?: Modifier,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            Box(
                Modifier.fillMaxSize().background(swipeToDelete.backgroundColor.colorOrPalette()).padding(16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The icon's description includes the row's title, so a row titled Milk reads as
                // Delete Milk to accessibility services.
                Icon(Icons.Filled.Delete, contentDescription = "Delete ${data.title}", tint = swipeToDelete.iconColor.colorOrPalette())
            }
        },
        dismissContent = { content() },
    )
}
