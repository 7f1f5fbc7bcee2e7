package io.gallero.sdk.image

/** How an image given as encoded bytes is loaded. */
data class BufferImageLoadOptions(
    val loadMode: BufferLoadMode = BufferLoadMode.EAGER,
)
