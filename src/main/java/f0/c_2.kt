package f0

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Foundation layout's BoxWithConstraints under the shrinker's name. */
object c_2 {
    @Composable
    fun a(modifier: Modifier, content: @Composable BoxWithConstraintsScope.() -> Unit) =
        BoxWithConstraints(modifier, content = content)
}
