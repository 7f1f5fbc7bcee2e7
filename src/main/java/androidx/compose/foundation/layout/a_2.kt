/*
 * Applies PaddingValues to a modifier and returns the padded chain, leaving the original
 * unchanged.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** Foundation layout's padding under the shrinker's name: i(modifier, padding) pads by those values. */
object a_2 {
    fun i(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
}
