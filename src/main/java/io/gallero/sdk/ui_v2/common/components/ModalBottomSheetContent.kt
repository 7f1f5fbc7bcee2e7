/*
 * Lays out the sheet's content in a column centred horizontally that wraps its height, kept
 * between 1 dp and maxContentHeight dp.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * It is an extension on ColumnScope so it can be called inside the sheet's content lambda, which
 * runs in a ColumnScope.
 */
@Composable
fun ColumnScope.ModalBottomSheetContent(
    maxContentHeight: Float,
    content: @Composable () -> Unit
) {
    // The 1 dp minimum gives the column some height even when the content is empty.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .sizeIn(minHeight = 1.dp, maxHeight = maxContentHeight.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}
