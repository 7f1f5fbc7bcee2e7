/*
 * Renders a current-and-total pair in one of two ways, chosen by which constructor ran. It either
 * hands the pair to a caller-supplied composable, or draws it as centered one-line "current/total"
 * text colored by a BadgeStyle. Mode 0 or 1 picks the first way, and any other mode picks the
 * second.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme

class BadgeContentLambda {

    /**
     * Set only by the first constructor. The second leaves it uninitialized and forces mode 2, so
     * invoke never reads it on that path.
     */
    private lateinit var content: @Composable (IntSize) -> Unit
    private var current: Int = 0
    private var total: Int = 0
    private var containerMode: Int = 0
    /**
     * Null unless the second constructor ran; the text branch reads it with !!.
     */
    private var badgeStyle: BadgeStyle? = null

    constructor(
        content: @Composable (IntSize) -> Unit,
        current: Int,
        total: Int,
        containerMode: Int,
    ) {
        this.content = content
        this.current = current
        this.total = total
        this.containerMode = containerMode
    }

    constructor(
        current: Int,
        total: Int,
        badgeStyle: BadgeStyle,
    ) {
        // Mode 2 draws the "current/total" badge text.
        this.containerMode = 2
        this.current = current
        this.total = total
        this.badgeStyle = badgeStyle
    }

    @Composable
    operator fun invoke() {
        when (containerMode) {
            0, 1 -> {
                // The pair travels as an IntSize with current as width and total as height, so
                // current 3 and total 10 give IntSize(3, 10).
                content(IntSize(current, total))
            }
            else -> {
                val badge = badgeStyle!!
                Box(
                    modifier = Modifier.padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "${current}/${total}",
                        modifier = Modifier.align(Alignment.Center),
                        style = LocalGalleroTheme.current.typography.subtitle2,
                        color = badge.foregroundColor.colorOrPalette(),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
