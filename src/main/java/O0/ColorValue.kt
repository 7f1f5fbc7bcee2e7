/*
 * Wraps a Compose colour as its packed Long so Java code can hold it. A new Color is built from
 * those bits on each read of color.
 */
package O0

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color under the shrinker's name, as Java holds it: made from its packed value;
 * transparent is Color.Transparent's packed value, and color the boxed Color that a Kotlin
 * parameter of type Color? takes.
 */
class ColorValue(@JvmField val value: Long) {
    @get:JvmName("getColor")
    val color: Color? get() = Color(value.toULong())

    companion object {
        @JvmField val transparent: Long = Color.Transparent.value.toLong()
    }
}
