/*
 * Exposes fixed alignment constants as fields for Java callers.
 */
package H0

import androidx.compose.ui.Alignment

/** Compose's Alignment constants under the shrinker's names: e is Center, a TopStart, o Top, p CenterVertically, t Start. */
object b_2 {
    val e: Alignment = Alignment.Center
    val a: Alignment = Alignment.TopStart
    /**
     * The vertical and horizontal constants keep their narrower types, as row and column arguments
     * need.
     */
    val o: Alignment.Vertical = Alignment.Top
    val p: Alignment.Vertical = Alignment.CenterVertically
    val t: Alignment.Horizontal = Alignment.Start
}
