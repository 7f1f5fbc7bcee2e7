/*
 * Draws the finder overlay and connects it to a camera view found under the hosting Android view.
 * When the overlay enters composition, one remembered FinderCoreMath is handed to the first
 * GalleroCameraXView or GalleroMockCameraView the search meets, and null is handed to such a view
 * when the overlay leaves. The content lambda gets that same instance along with the
 * configuration, density and layout direction.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.Modifier

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView

import io.gallero.sdk.ui.camera.FinderCoreMath
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import io.gallero.sdk.ui_v2.barcode.common.BarcodeContentLambda
import io.gallero.sdk.ui_v2.common.utils.recompose

@Composable
fun GalleroFinderOverlay(
  modifier: Modifier = androidx.compose.foundation.layout.c_2.c,
  configuration: IFinderConfiguration
) {
  val density = LocalDensity.current
  val direction = LocalLayoutDirection.current

  // coordinates calculation initialization entities
  val coordinates = remember { FinderCoreMath() }
  val view = LocalView.current

  // Camera init block
  LaunchedEffect("finder_math_init") {
    val cameraView = view.getCameraView()
    (cameraView as? GalleroCameraXView)?.setFinderCoreMath(coordinates)
    (cameraView as? GalleroMockCameraView)?.setFinderCoreMath(coordinates)
  }

  // Camera deinitialization
  DisposableEffect("finder_math_deinit") {
    onDispose {
      view.getCameraView()?.let { cameraView ->
        (cameraView as? GalleroCameraXView)?.setFinderCoreMath(null)
        (cameraView as? GalleroMockCameraView)?.setFinderCoreMath(null)
      }
    }
  }

  f0.c_2.a(modifier) {
    BarcodeContentLambda(coordinates, configuration, density, direction, 2)(this)
  }
}

// Searches the view hierarchy depth-first for the camera view
internal fun View.getCameraView(): View? {
  // Leaf views have no children to search, so they yield null.
  if (this !is ViewGroup) return null
  Z9.i_2.D(E9.n_2(this, 4)).forEach {
    // The first match in visiting order is returned without searching further.
    if ((it as? GalleroCameraXView) != null) return it
    if ((it as? GalleroMockCameraView) != null) return it
    if (it is ViewGroup) {
      val deepNestedView = it.getCameraView()
      if (deepNestedView != null) return deepNestedView
    }
  }
  return null
}

// The restart entry that the hand-compiled FinderOverlayOrDialogRestartLambda calls: the overlay again, as captured.
internal fun recomposeFinderOverlay(
  modifier: Modifier,
  configuration: IFinderConfiguration,
  changed: Int,
  defaults: Int,
  composer: Composer,
  force: Int,
): Any = recompose(composer) { GalleroFinderOverlay(modifier, configuration) }
