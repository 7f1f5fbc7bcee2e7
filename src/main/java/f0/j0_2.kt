/*
 * invoke appends safeDrawingPadding to the modifier it receives; kind and flags never change the
 * result.
 */
package f0

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Foundation layout's window-insets padding as a modifier factory: pads by the safe drawing insets. */
class j0_2(val kind: Int, val flags: Int) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier.safeDrawingPadding()
}
