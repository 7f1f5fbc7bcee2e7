/*
 * Static entry for Java callers that forwards to Material's IconButton. It passes content by name,
 * so the parameters between enabled and content keep their defaults.
 */
package p0

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Material's IconButton under the shrinker's name, as the hand-compiled Java calls it. */
object IconButtonKt {
    @Composable
    @JvmStatic
    fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
        androidx.compose.material.IconButton(onClick, modifier, enabled, content = content)
}
