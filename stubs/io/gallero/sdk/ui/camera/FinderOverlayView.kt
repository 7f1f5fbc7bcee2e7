// Stand-in for the scanner SDK's older finder overlay view (its own screens draw the finder through
// Compose), named only by the library fragments: it keeps the finder clear of the insets it is given.
package io.gallero.sdk.ui.camera

import android.content.Context
import android.view.View
import androidx.core.graphics.Insets

open class FinderOverlayView(context: Context) : View(context) {
  companion object {
    /** The safe-area insets: the finder stays inside them. */
    @JvmStatic
    fun dob(view: FinderOverlayView, insets: Insets) = view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
  }
}
