/*
 * Extension that reports a Compose path's bounding rect by calling getBounds on it.
 */
package O0

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

/** Compose's Path under the shrinker's name: c() is its bounds. */
typealias h = Path

fun Path.c(): Rect = getBounds()
