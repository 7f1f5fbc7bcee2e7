// Stand-in for the scanner SDK's older polygon view (its own views draw through the Compose
// screen), named only by the library fragments: it keeps the polygons it would draw, the area of
// the view they are drawn in, and its opacity.
package io.gallero.sdk.barcode.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.view.View

open class BarcodePolygonsView(context: Context) : View(context) {
  val polygons = ArrayList<Any?>()
  var polygonsArea: RectF? = null

  /** The polygons to draw become [newPolygons], in [area] of the view. */
  fun setPolygons(newPolygons: List<*>, area: RectF?) {
    polygons.clear()
    polygons.addAll(newPolygons)
    polygonsArea = area
    invalidate()
  }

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

    /** The polygons to draw become [polygons]. */
    @JvmStatic
    fun b(view: BarcodePolygonsView, polygons: List<*>) = view.setPolygons(polygons, view.polygonsArea)

    /** After the parent's layout: the polygons to draw become [polygons], in [area]. */
    @JvmStatic
    fun f(parent: View, area: RectF, view: BarcodePolygonsView, polygons: ArrayList<*>) = view.setPolygons(polygons, area)
  }
}
