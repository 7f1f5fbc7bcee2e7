package io.gallero.sdk.image

/** A clockwise turn of an image, by a multiple of a right angle. */
enum class ImageRotation(val degrees: Int) { NONE(0), CLOCKWISE_90(90), CLOCKWISE_180(180), COUNTERCLOCKWISE_90(270) }
