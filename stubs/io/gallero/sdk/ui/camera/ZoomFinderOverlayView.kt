// Stand-in for the scanner SDK's older zoomable finder overlay view, named only by the library
// fragments: the finder overlay's.
package io.gallero.sdk.ui.camera

import android.content.Context
import androidx.core.graphics.Insets

class ZoomFinderOverlayView(context: Context) : FinderOverlayView(context) {
  companion object {
    /** The safe-area insets: the finder stays inside them. */
    @JvmStatic
    fun dob(view: ZoomFinderOverlayView, insets: Insets) = FinderOverlayView.dob(view, insets)
  }
}
