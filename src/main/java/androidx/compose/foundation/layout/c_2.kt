package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

import androidx.compose.ui.unit.dp

/**
 * Foundation layout's size modifiers under the shrinker's names: c fills the whole size, a bounds
 * the height (NaN for no bound), m wraps the content.
 */
object c_2 {
    val c: Modifier = Modifier.fillMaxSize()

    fun a(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    fun m(modifier: Modifier, flags: Int): Modifier = modifier.wrapContentSize()
}
