/*
 * Plain holder of two mutable values, both zero until a caller assigns them.
 */
package fling

/**
 * A fling calculator's settings: the scroll friction and the physical coefficient derived from the
 * screen density.
 */
class FlingSettings {

    @JvmField
    var friction: Float = 0f

    @JvmField
    var physicalCoefficient: Float = 0f
}
