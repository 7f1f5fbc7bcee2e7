package io.gallero.sdk.image

/** EAGER decodes an encoded image at once, LAZY when it is first used. */
enum class BufferLoadMode {
    EAGER,
    LAZY,
}
