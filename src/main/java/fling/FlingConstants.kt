/*
 * Holds the fling deceleration exponent, computed once when the object first loads.
 */
package fling

import kotlin.math.ln

object FlingConstants {

    // The deceleration rate of a fling: ln(0.78) / ln(0.9).
    @JvmField
    val rate: Float = (ln(0.78) / ln(0.9)).toFloat()
}
