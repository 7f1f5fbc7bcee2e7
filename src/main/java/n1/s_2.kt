/*
 * f takes the tag first and the receiver second, then sets testTag on the receiver.
 */
package n1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/** Compose's SemanticsPropertiesKt under the shrinker's names: f sets the test tag. */
object s_2 {
    @JvmStatic
    fun f(tag: String, receiver: SemanticsPropertyReceiver) {
        receiver.testTag = tag
    }
}
