/*
 * invoke ignores the tap position and kind and runs action once per call.
 */
package com.facebook.react.defaults

import androidx.compose.ui.geometry.Offset

/** A lambda the shrinker merged by kind; kind 1 runs the action on a tap, whatever its position. */
class TapAction(private val kind: Int, private val action: () -> Unit) : (Offset) -> Unit {
    override fun invoke(position: Offset) = action()
}
