/*
 * A single-method interface, so a lambda can receive the recalculated Insets.
 */
package io.gallero.sdk.camera

import androidx.core.graphics.Insets

/** Told the finder's place each time FinderCoreMath recalculates it: its distance from each edge. */
fun interface FinderMathRecalculateDelegate {
    fun onRecalculate(calculatedInset: Insets)
}
