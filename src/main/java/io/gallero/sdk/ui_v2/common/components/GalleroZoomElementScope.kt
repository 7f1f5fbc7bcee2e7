/*
 * Records where each tagged image sits on screen into the GalleroZoomScope taken from the
 * composition local, keyed by page id. Bounds are written again on every global layout pass, and
 * the entry is removed both when the element enters composition and when it leaves, so the map
 * holds only images that are still composed and laid out.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned

val LocalGalleroZoomElementScope: ProvidableCompositionLocal<GalleroZoomScope> =
  staticCompositionLocalOf(::missingZoomScope)

/**
 * Reading LocalGalleroZoomElementScope with no provider above throws this error, so callers must
 * provide a scope.
 */
internal fun missingZoomScope(): GalleroZoomScope = error("No GalleroZoomElementScope provided")

@Composable
fun Modifier.sharedZoomImage(pageId: String): Modifier {
  val zoomScope = LocalGalleroZoomElementScope.current
  // Keyed on Unit, the effect runs once while the element stays composed, even if pageId changes.
  DisposableEffect(Unit) { disableZoomImageEffect(zoomScope, pageId, this) }
  return this
    .then(
      Modifier.onGloballyPositioned { layoutCoordinates -> recordZoomImageBounds(zoomScope, pageId, layoutCoordinates) }
    )
}

internal fun disableZoomImageEffect(zoomScope: GalleroZoomScope, pageId: String, scope: DisposableEffectScope): DisposableEffectResult =
  with(scope) {
    zoomScope.mapOf.remove(pageId)
    onDispose { zoomScope.mapOf.remove(pageId) }
  }

internal fun recordZoomImageBounds(zoomScope: GalleroZoomScope, pageId: String, layoutCoordinates: LayoutCoordinates): Any {
  // Root-relative bounds with left 10, top 40, width 100 and height 50 are stored as Offset(10,
  // 40) and Size(100, 50).
  val bounds = layoutCoordinates.boundsInRoot()
  zoomScope.mapOf[pageId] = Pair(Offset(bounds.left, bounds.top), Size(bounds.width, bounds.height))
  return Unit
}
