// Stand-in for the scanner SDK's older polygon view of a still image, named only by the library
// fragments: the polygon view's, its polygons set once for the image.
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.RectF
import android.view.View

class BarcodePolygonsStaticView(context: Context) : BarcodePolygonsView(context) {
  companion object {
    /** After the parent's layout: the polygons to draw become [polygons], in [area]. */
    @JvmStatic
    fun a(parent: View, area: RectF, view: BarcodePolygonsStaticView, polygons: ArrayList<*>) = view.setPolygons(polygons, area)
  }
}
