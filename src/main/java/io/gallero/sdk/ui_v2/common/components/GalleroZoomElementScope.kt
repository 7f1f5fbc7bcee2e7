package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Reading this without a provider throws.
 */
val LocalGalleroZoomElementScope: ProvidableCompositionLocal<GalleroZoomScope> =
  staticCompositionLocalOf { error("No GalleroZoomElementScope provided") }

@Composable
fun Modifier.sharedZoomImage(pageId: String): Modifier {
  val zoomScope = LocalGalleroZoomElementScope.current
  // Removes any stale entry on entering composition and again on leaving. If two elements share a
  // pageId, whichever is disposed first removes the entry for both.
  DisposableEffect(Unit) {
    zoomScope.mapOf.remove(pageId)
    onDispose { zoomScope.mapOf.remove(pageId) }
  }
  return this
    .then(
      Modifier.onGloballyPositioned { layoutCoordinates ->
        val bounds = layoutCoordinates.boundsInRoot()
        // Rewritten on every layout pass with root-relative top-left corner and size.
        zoomScope.mapOf[pageId] = Pair(Offset(bounds.left, bounds.top), Size(bounds.width, bounds.height))
      }
    )
}
