/*
 * d suspends inside the pointer scope and calls onTap with each tap's position until its coroutine
 * is cancelled.
 */
package d0

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Foundation's tap gesture detector under the shrinker's names: d(scope, onTap). */
object a1_2 {
    suspend fun d(scope: PointerInputScope, onTap: (Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)
}
