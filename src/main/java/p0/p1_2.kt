/*
 * Suspend block that ignores its scope and calls performFling with the stored velocity on the
 * SwipeableState. It finishes when the fling ends or is cancelled.
 */
package p0

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope

/** Material's swipeable fling after a drag, under the shrinker's name: a block that a scope launches. */
@OptIn(ExperimentalMaterialApi::class)
class p1_2(private val velocity: Float, private val state: SwipeableState<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.performFling(velocity)
    }
}
