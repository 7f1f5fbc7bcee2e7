package io.gallero.sdk.ui_v2.common.components

/**
 * Visual style of a Gallero button, one of three fixed variants.
 */
enum class GalleroButtonType {
    Outlined,
    Shape,
    Text,
}
