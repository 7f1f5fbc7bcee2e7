/*
 * Draws a header row for the finder: an optional icon, a gap, then optional text that is cut to
 * maxLines and styled from the theme. The class itself is the composable lambda, so an instance
 * can go wherever a @Composable () -> Unit slot is expected, with all of its inputs fixed at
 * construction.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

internal class FinderHeaderContent(
    val applySafeArea: Boolean,
    val icon: IconStyle,
    val iconPainter: Painter,
    val text: StyledText,
    val maxLines: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 16dp padding comes first, so the safe-area modifier applies inside it; when
        // applySafeArea is false the bare Modifier is chained and then() changes nothing.
        Row(
            Modifier
                .padding(16.dp)
                .then(
                    if (applySafeArea)
                        Modifier.safeContentArea(false, false)
                    else
                        Modifier
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon.visible) {
                Icon(
                    iconPainter,
                    "",
                    Modifier.wrapContentSize(),
                    icon.color.colorOrPalette()
                )
                // Padding on an empty Spacer sizes it to 16dp each way, which gives a 16dp gap; it
                // exists only with the icon, so text shown alone starts at the row's padded edge.
                Spacer(Modifier.padding(8.dp))
            }
            if (text.visible)
                // fillMaxWidth takes the width left after the icon, and text beyond maxLines ends
                // in an ellipsis; the theme's body2 style gets the text's own color first, then a
                // shadow from withShadow.
                Text(
                    text.textValue(),
                    Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = LocalGalleroTheme.current.typography.body2.copy(color = text.color.colorOrPalette())
                        .withShadow(text)

                )
        }
    }
}
