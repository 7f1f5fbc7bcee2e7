/*
 * Modifier helpers for a shaped background in a packed colour and for a clickable area with a
 * label and role.
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/**
 * Foundation's modifiers under the shrinker's names: b(modifier, color, shape) is the background of
 * a packed colour in that shape, e(modifier, enabled, label, role, onClick) clickable (bit 1 of
 * [defaults] leaves it enabled).
 */
object a_2 {
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * When the lowest bit of defaults is set, the click is enabled whatever enabled holds.
     * Defaults 1 with enabled false still gives an enabled clickable, while defaults 0 uses
     * enabled as given.
     */
    fun e(modifier: Modifier, enabled: Boolean, label: String?, role: Role?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, role = role, onClick = onClick)
}
