/*
 * Creates a composable lambda for a key and wraps it so Java callers can invoke it.
 */
package D0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/** Compose's composable-lambda factory under the shrinker's name: the block, remembered under key. */
object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        ComposableLambda(composableLambda(composer, key, true, block))
}
