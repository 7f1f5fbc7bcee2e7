// Stand-in for the scanner SDK's older polygon view (its own views draw through the Compose
// screen): a is its fade animator's update listener.
package io.gallero.sdk.barcode.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

open class BarcodePolygonsView(context: Context) : View(context) {
  companion object {
    /** The animated value is the polygons' opacity. */
    @JvmStatic
    fun a(view: BarcodePolygonsView, animator: ValueAnimator) {
      view.alpha = animator.animatedValue as Float
    }
  }
}
