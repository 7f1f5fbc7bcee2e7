// Stand-in for react-native-svg's RenderableView (a React Native module), the base of the shapes
// of an <Svg>: its context, its transform to the outer view (mCTM), the scale of user units, its
// opacity, its path and clip path, and the rect it reports as its client rect.
package com.horcrux.svg

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewGroup
import com.facebook.react.uimanager.ThemedReactContext

abstract class RenderableView(@JvmField val mContext: ThemedReactContext) : ViewGroup(mContext) {
  @JvmField var mCTM = Matrix()
  @JvmField var mScale = mContext.resources.displayMetrics.density
  @JvmField var mOpacity = 1f
  @JvmField var mPath = Path()
  var clipPath: Path? = null
  @JvmField var mClientRect: RectF? = null

  /** A length along x: a percentage of the view's width, else user units times the scale. */
  fun relativeOnWidth(length: SVGLength?): Double = relative(length, width)

  fun relativeOnHeight(length: SVGLength?): Double = relative(length, height)

  /**
   * Percentages use this view's own size, and everything else counts as user units.
   * react-native-svg uses the canvas size and converts em, px and other units.
   */
  private fun relative(length: SVGLength?, size: Int): Double =
      when {
        length == null -> 0.0
        length.percentage -> length.value / 100 * size
        else -> length.value * mScale
      }

  fun getClipPath(canvas: Canvas, paint: Paint?): Path? = clipPath

  fun setClientRect(rect: RectF) {
    mClientRect = rect
  }

  abstract fun draw(canvas: Canvas, paint: Paint?, opacity: Float)

  abstract fun getPath(canvas: Canvas, paint: Paint?): Path

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
