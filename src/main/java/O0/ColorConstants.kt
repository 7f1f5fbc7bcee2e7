package O0

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color constants under the shrinker's names (t_2 in the Kotlin sources, which import
 * this as t_2; the Java sources' t_2 is the boxed colour).
 */
object ColorConstants {
    val b = Color.Blue
    val c = Color.Cyan
    val d = Color.DarkGray
    val f = Color.Green
    val g = Color.LightGray
    val h = Color.Magenta
    val h_2 = Color.Magenta
    val i = Color.Red
    val j = Color.Transparent
    val l = Color.White
}

val Color.Companion.d: Color get() = ColorConstants.d
val Color.Companion.f: Color get() = ColorConstants.f
val Color.Companion.g: Color get() = ColorConstants.g
val Color.Companion.h: Color get() = ColorConstants.h
val Color.Companion.i: Color get() = ColorConstants.i
