/*
 * a composes a BoxWithConstraints with the given modifier and runs content in a scope that knows
 * the incoming constraints. b passes the caller's composer, together with a lambda that emits a
 * Spacer, to recompose.
 */
package f0

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.common.utils.recompose

/** Foundation layout's BoxWithConstraints under the shrinker's name, and b the Spacer (with the caller's composer). */
object c_2 {
    @Composable
    fun a(modifier: Modifier, content: @Composable BoxWithConstraintsScope.() -> Unit) =
        BoxWithConstraints(modifier, content = content)

    fun b(modifier: Modifier, composer: Composer) = recompose(composer) { Spacer(modifier) }
}
