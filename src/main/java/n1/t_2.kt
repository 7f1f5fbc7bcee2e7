/*
 * a turns on testTagsAsResourceId, so UI tests can find test tags in that subtree as view resource
 * ids. The API needs opt-in because it is experimental.
 */
package n1

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Compose's SemanticsProperties_androidKt under the shrinker's names: a shows test tags as resource ids. */
object t_2 {
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
