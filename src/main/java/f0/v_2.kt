/*
 * b and a return maxWidth and maxHeight as plain floats. An unbounded side yields infinity.
 */
package f0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/** The BoxWithConstraintsScope of a layout pass, as a u_2: b() is its largest width, a() its largest height, in dp. */
class v_2(scope: BoxWithConstraintsScope) : u_2, BoxWithConstraintsScope by scope {
    fun b(): Float = maxWidth.value

    fun a(): Float = maxHeight.value
}
