/*
 * Packs three callbacks into one function object that switches on kind over a shared MutableState.
 * Kind 1 draws barcode outlines on a DrawScope, kind 0 selects the manual count text when the
 * field gains focus, and any other kind binds a take-picture listener. The argument and
 * state.value are cast to whatever the chosen branch needs, so a mismatched kind fails with a
 * ClassCastException.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.ui.graphics.Paint

import androidx.compose.ui.graphics.Path
import O0.K_2
import androidx.compose.ui.graphics.Canvas

import android.graphics.CornerPathEffect

import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import io.gallero.sdk.ui_v2.common.camera.bindTakePictureListener
import io.gallero.sdk.ui_v2.common.camera.TakePictureActionListener

import N1.f
import N1.h
import N1.k
import O0.e
import Q0.c0
import Q0.o
import Q0.z
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class BarcodeOverlayLambda(
  val state: MutableState<Any?>,
  val kind: Int
) : (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    // Kind 0 skips the when block and ends at the focus handler below; every other value returns
    // from here.
    if (kind != 0) {
      return when (kind) {
        1 -> {
          val drawScope: DrawScope = it as DrawScope
          // state.value must be a Map with Path keys and BarcodeElement values. An entry is drawn
          // only when drawPolygon and shouldDrawPolygon are both true.
          val iterator = (state.value as Map<*, *>).entries.iterator()
          while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key as Path
            val value = entry.value as BarcodeElement<*>
            // An outline is skipped unless both flags are set. shouldHighlight then picks the
            // highlighted radius, fill, stroke colour and width instead of the plain ones.
            if (value.polygonStyle.drawPolygon) {
              if (value.shouldDrawPolygon) {
                if (value.shouldHighlight) {
                  // One corner effect is shared by the fill and the stroke, so both follow the
                  // same rounded outline.
                  val effectHighlighted: O0.i_2 = O0.i_2(CornerPathEffect(value.polygonStyle.cornerHighlightedRadius))
                  // The fill is drawn before the stroke so the stroke stays visible on top. The
                  // stroke is drawn whether or not fill is on.
                  if (value.polygonStyle.useFillHighlighted) {
                    val canvas: Canvas = drawScope.c0().o()
                    val paint: Paint = K_2.g()
                    paint.k(0)
                    paint.f(value.polygonStyle.fillHighlightedColor)
                    paint.h(effectHighlighted)
                    canvas.e(key, paint)
                  }

                  DrawScope.z(drawScope, key, value.polygonStyle.strokeHighlightedColor, Q0.g_2(value.polygonStyle.strokeHighlightedWidth, 0.0F, 0, 0, effectHighlighted, 14), 0, 52)
                } else {
                  val effect: O0.i_2 = O0.i_2(CornerPathEffect(value.polygonStyle.cornerRadius))
                  if (value.polygonStyle.useFill) {
                    val canvas: Canvas = drawScope.c0().o()
                    val paint: Paint = K_2.g()
                    paint.k(0)
                    paint.f(value.polygonStyle.fillColor)
                    paint.h(effect)
                    canvas.e(key, paint)
                  }

                  DrawScope.z(drawScope, key, value.polygonStyle.strokeColor, Q0.g_2(value.polygonStyle.strokeWidth, 0.0F, 0, 0, effect, 14), 0, 52)
                }
              }
            }
          }

          Unit
        }

        else -> bindTakePictureListener(state as MutableState<TakePictureActionListener?>, it as TakePictureActionListener)
      }
    }
    return updateItemCountState(state, it as FocusState)
  }
}

/** The manual count field's focus (kind 0): once focused, its whole text is selected, so what is typed replaces it. */
internal fun updateItemCountState(state: MutableState<Any?>, focusState: FocusState) {
  // state.value must hold a TextFieldValue here, and an unfocused field leaves it unchanged. For
  // example, focusing on the text "12" sets the selection to 0..2.
  val value = state.value as TextFieldValue
  if (focusState.isFocused) state.value = value.copy(selection = TextRange(0, value.text.length))
}
