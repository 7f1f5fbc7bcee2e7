/*
 * Each corner is paired with x and y scale factors of 1 or -1, and scaling by them flips the image
 * upright.
 */
package io.gallero.sdk.image

/**
 * The corner an image's first row of pixels starts at when the image is seen upright: TOP_LEFT is
 * upright already, TOP_RIGHT mirrored, BOTTOM_RIGHT upside down, BOTTOM_LEFT flipped.
 */
enum class ImageOrigin(val scaleX: Float, val scaleY: Float) {
    TOP_LEFT(1f, 1f), TOP_RIGHT(-1f, 1f), BOTTOM_RIGHT(-1f, -1f), BOTTOM_LEFT(1f, -1f)
}
