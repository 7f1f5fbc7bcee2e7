/*
 * Returns the automirrored right-arrow icon, which flips to point left in right-to-left layouts.
 */
package G6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** Material's icons under the shrinker's name: l() is the chevron pointing forward. */
object b_2 {
    fun l(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
