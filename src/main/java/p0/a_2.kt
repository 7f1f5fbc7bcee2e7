/*
 * Suspend block that ignores its scope and calls settle on the stored AnchoredDraggableState with
 * the stored velocity. It finishes when settling ends or the coroutine is cancelled.
 */
package p0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import kotlinx.coroutines.CoroutineScope

/** Foundation's anchored-draggable settling after a drag, under the shrinker's name: a block that a scope launches. */
@OptIn(ExperimentalFoundationApi::class)
class a_2(private val state: AnchoredDraggableState<*>, private val velocity: Float) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.settle(velocity)
    }
}
