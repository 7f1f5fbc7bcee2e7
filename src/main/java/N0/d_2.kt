/*
 * Extension members that read Rect.Zero and a rect's width and height directly, computing nothing
 * of their own.
 */
package N0

import androidx.compose.ui.geometry.Rect

/** Compose's geometry Rect under the shrinker's name: e is the zero rect, c() the width, b() the height. */
typealias d_2 = Rect

val Rect.Companion.e: Rect get() = Rect.Zero

fun Rect.c(): Float = width

fun Rect.b(): Float = height
