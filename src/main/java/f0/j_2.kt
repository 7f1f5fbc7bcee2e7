/*
 * Exposes Arrangement.Start for rows as a and Arrangement.Top for columns as c.
 */
package f0

import androidx.compose.foundation.layout.Arrangement

/** Foundation layout's Arrangement under the shrinker's names: a is Start, c Top. */
object j_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val c: Arrangement.Vertical = Arrangement.Top
}
