/*
 * A disposable effect that, when disposed, detaches every update listener from an animator and
 * then cancels the animator.
 */
package E9

import android.animation.ValueAnimator
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** A disposable effect the shrinker merged by kind; kind 15 stops the animator once its composable leaves. */
class a_2(private val animator: ValueAnimator, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The cleanup is registered rather than run, so nothing happens until the effect leaves
     * composition.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        animator.removeAllUpdateListeners()
        animator.cancel()
    }
}
