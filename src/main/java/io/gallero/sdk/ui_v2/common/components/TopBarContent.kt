/*
 * Lays out a top bar as one full-width row at least 56dp tall: an optional leading button, a title
 * taking the remaining width, and a trailing slot for caller content. The configuration's
 * iconVisible flag picks the leading button, either an icon button drawing the given painter or a
 * text GalleroButton. The same flag, together with visibility, decides whether the title is
 * left-aligned or centered. Clicks on either kind of leading button go to onClick.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

class TopBarContent(
    private val buttonConfig: ButtonConfiguration?,
    private val content: @Composable RowScope.() -> Unit,
    private val title: StyledText,
    private val highlightable: Boolean,
    private val onClick: () -> Unit,
    private val iconResId: Painter?,
) {

    @Composable
    operator fun invoke() {
        Column {
            Row(
                modifier = Modifier.heightIn(min = 56.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null configuration, or one with visible false, leaves out the leading box
                // entirely, so the title row starts at the bar's edge.
                if (buttonConfig != null) {
                    if (buttonConfig.visible) {
                        Box(
                            modifier = Modifier.widthIn(min = closeButtonIconTotalWidth).padding(start = 12.dp),
                        ) {
                            // This flag picks between the two leading buttons.
                            val iconVisible = buttonConfig.foreground.iconVisible
                            if (iconVisible) {
                                // Pinning LocalContentAlpha to 1 draws the icon at full opacity
                                // instead of any reduced alpha inherited from the surroundings.
                                CompositionLocalProvider(LocalContentAlpha provides 1f) {
                                    IconButton(onClick = onClick) {
                                        // With no painter, the IconButton still takes clicks but
                                        // shows nothing.
                                        iconResId?.let { iconResId ->
                                            Icon(
                                                painter = iconResId,
                                                contentDescription = null,
                                            )
                                        }
                                    }
                                }
                            } else {
                                // The text button's width is capped at closeButtonTextTotalWidth
                                // only while a non-blank title is visible, so a long label cannot
                                // crowd out the title. With no title the button may grow freely.
                                GalleroButton(
                                    modifier = if (title.visible && !title.text.isBlank()) Modifier.widthIn(max = closeButtonTextTotalWidth) else Modifier,
                                    config = buttonConfig,
                                    onClick = onClick,
                                    textStyle = LocalGalleroTheme.current.typography.h3,
                                )
                            }
                        }
                    }
                }

                // The title is left-aligned next to an icon button and centered otherwise.
                val iconShown = buttonConfig != null && buttonConfig.visible && buttonConfig.foreground.iconVisible
                // weight(1f) gives the title all the width left after the leading box and the
                // trailing row are measured, and the title ellipsizes to one line inside it.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = if (iconShown) Arrangement.Start else Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (title.visible) {
                        Text(
                            text = title.textValue(),
                            style = LocalGalleroTheme.current.typography.h1.withShadow(title),
                            color = title.color.colorOrPalette(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

                // The trailing row reserves at least 68dp (72 minus 4) before its 12dp end
                // padding, even when content draws nothing.
                Row(
                    modifier = Modifier.sizeIn(minWidth = 72.dp - 4.dp).padding(
                        end = 12.dp
                    ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Caller content runs in this RowScope, end-aligned and vertically centered.
                    content()
                }
            }
        }
    }
}
