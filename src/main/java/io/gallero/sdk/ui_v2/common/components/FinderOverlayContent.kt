/*
 * Stacks the finder frame and its custom content: StrokeContent draws the outline with the given
 * stroke, corner radius and style, then a full-size Box is emitted after it and centers the
 * content.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.FinderStyle

internal class FinderOverlayContent(
    val strokeWidth: Dp,
    val cornerRadius: Dp,
    val style: FinderStyle,
    val strokeColor: Color,
    val padding: Double,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StrokeContent(strokeWidth, cornerRadius, style, strokeColor)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding.dp),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }

}
