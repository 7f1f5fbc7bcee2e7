/*
 * Exposes one entry of a BarcodeElement's points array as an animatable float property, so a
 * dynamic animation reads and writes that coordinate directly; coordinateIndex must be inside the
 * array's bounds.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import androidx.dynamicanimation.animation.FloatPropertyCompat

class PointCoordinateProperty(@JvmField val coordinateIndex: Int) :
  FloatPropertyCompat<BarcodeElement<*>>(V8.a_2.h(coordinateIndex, "coordinate")) {
  override fun getValue(barcodeElement: BarcodeElement<*>): Float {
    return barcodeElement.points[coordinateIndex]
  }

  override fun setValue(barcodeElement: BarcodeElement<*>, value: Float) {
    barcodeElement.points[coordinateIndex] = value
  }
}
