/*
 * Shared mutable map from page id to an image's root offset and size.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

class GalleroZoomScope {
    val mapOf = mutableMapOf<String, Pair<Offset, Size>>()
}
