/*
 * Setters on a Compose Paint, each writing one property straight through to the paint it is called
 * on.
 */
package N1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect

/** Compose's Paint under the shrinker's member names: k(style) sets its style (0 fill, else stroke), f its colour, h its path effect. */
fun Paint.k(style: Int) {
    // Only 0 selects fill; any other int, such as 1 or 2, selects stroke.
    this.style = if (style == 0) PaintingStyle.Fill else PaintingStyle.Stroke
}

fun Paint.f(color: Color) {
    this.color = color
}

fun Paint.h(effect: PathEffect?) {
    pathEffect = effect
}
