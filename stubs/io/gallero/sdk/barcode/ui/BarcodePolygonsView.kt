// Stand-in for the scanner SDK's older polygon view (its own views draw through the Compose
// screen): a is its fade animator's update listener, e keeps the polygon of one entry.
package io.gallero.sdk.barcode.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

open class BarcodePolygonsView(context: Context) : View(context) {
  val polygons = ArrayList<Any?>()

  companion object {
    /** The entry's polygon (its value) joins those the view draws. */
    @JvmStatic
    fun e(polygons: List<*>, view: BarcodePolygonsView, entry: Map.Entry<*, *>) {
      view.polygons.add(entry.value)
      view.invalidate()
    }

    /** The animated value is the polygons' opacity. */
    @JvmStatic
    fun a(view: BarcodePolygonsView, animator: ValueAnimator) {
      view.alpha = animator.animatedValue as Float
    }
  }
}
