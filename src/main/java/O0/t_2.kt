/*
 * Keeps Compose's named colours in fields of one object. The Color.Companion extensions below read
 * those same fields, so both routes give identical values.
 */
package O0

import androidx.compose.ui.graphics.Color

/** Compose's Color constants under the shrinker's names; d(packed) is a packed colour's alpha. */
object t_2 {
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

    /**
     * Rebuilds the Color from the packed bits and returns its alpha as a float from 0 to 1, for
     * example 1.0 for an opaque colour.
     */
    fun d(color: Long): Float = Color(color.toULong()).alpha
}

val Color.Companion.d: Color get() = t_2.d
val Color.Companion.f: Color get() = t_2.f
val Color.Companion.g: Color get() = t_2.g
val Color.Companion.h: Color get() = t_2.h
val Color.Companion.i: Color get() = t_2.i
