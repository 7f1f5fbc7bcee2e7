/*
 * Renders a Material Icon inside recompose with the caller's composer, and the defaults bits
 * decide which arguments are replaced.
 */
package p0

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * Material's Icon under the shrinker's name, with the caller's composer: a(painter, description,
 * modifier, tint) draws the painter; the bits of [defaults] mark the modifier (4) and the tint (8)
 * left to their defaults (no modifier, the content colour).
 */
object x0_2 {
    fun a(painter: Painter?, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int): Any =
        recompose(composer) {
            // With bit 8 set, the colour is LocalContentColor at LocalContentAlpha; otherwise
            // tint's bits form the Color. A defaults value of 12 sets both bits, so tint and
            // modifier are both ignored.
            val color = if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong())
            // painter must be non-null, and so must modifier unless bit 4 is set; a null there
            // throws NullPointerException.
            Icon(painter!!, description, if (defaults and 4 != 0) Modifier else modifier!!, color)
        }
}
