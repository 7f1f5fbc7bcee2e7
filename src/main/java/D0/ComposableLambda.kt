/*
 * Adapts the runtime's composable lambda to both plain Kotlin function shapes, so it can be passed
 * where either a no-argument or a one-argument composable is expected.
 */
package D0

import androidx.compose.runtime.Composer

/**
 * Compose's ComposableLambda under the shrinker's name: a remembered composable lambda, of no
 * parameter or of one, that hands each call on to Compose's.
 */
class ComposableLambda(private val lambda: androidx.compose.runtime.internal.ComposableLambda) :
    (Composer, Int) -> Unit, (Any?, Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        lambda(composer, changed)
    }

    /**
     * The extra argument is forwarded unchanged, ahead of the composer and the change flags.
     */
    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        lambda(p1, composer, changed)
    }
}
