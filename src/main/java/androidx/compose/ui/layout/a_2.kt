/*
 * Wraps Modifier.layout so Java can pass a measure block that receives the scope, the measurable
 * and the constraints and returns the placed result.
 */
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

/** Compose UI's layout modifier under the shrinker's name: b(modifier, measure) measures and places the content with that block. */
object a_2 {
    fun b(modifier: Modifier, measure: (MeasureScope, Measurable, Constraints) -> MeasureResult): Modifier = modifier.layout(measure)
}
