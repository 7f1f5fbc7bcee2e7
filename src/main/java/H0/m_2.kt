/*
 * Holds the empty Modifier that every modifier chain starts from.
 */
package H0

import androidx.compose.ui.Modifier

/** Compose's Modifier companion under the shrinker's name: a is the empty Modifier. */
object m_2 {
    val a: Modifier = Modifier
}
