package io.gallero.sdk.ui_v2.barcode.components

import N1.L_2

import O0.J_2
import O0.K_2
import O0.q_2

import android.graphics.CornerPathEffect

import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodeElement
import io.gallero.sdk.ui_v2.common.camera.bindTakePictureListener
import io.gallero.sdk.ui_v2.common.camera.TakePictureActionListener

import v0.V_2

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

internal class BarcodeOverlayLambda(
  val state: V_2<Any?>,
  val kind: Int
) : (Any?) -> Any? {
  /**
   * kind selects both the job and the argument type: 0 updates the item count, 1 draws polygons,
   * and any other value binds the take-picture listener. An argument of the wrong type throws
   * ClassCastException.
   */
  override fun invoke(it: Any?): Any? {
    if (kind != 0) {
      return when (kind) {
        1 -> {
          val drawScope: Q0.d_2 = it as Q0.d_2
          // state.value must be a Map with J_2 keys and BarcodeElement values. An entry is drawn
          // only when drawPolygon and shouldDrawPolygon are both true.
          val iterator = (state.value as Map<*, *>).entries.iterator()
          while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key as J_2
            val value = entry.value as BarcodeElement<*>
            if (value.polygonStyle.drawPolygon) {
              if (value.shouldDrawPolygon) {
                if (value.shouldHighlight) {
                  // Highlighted entries take the highlighted radius, fill and stroke settings. One
                  // effect object is passed to both fill and stroke, so their corners match.
                  val effectHighlighted: O0.i_2 = O0.i_2(CornerPathEffect(value.polygonStyle.cornerHighlightedRadius))
                  if (value.polygonStyle.useFillHighlighted) {
                    val canvas: q_2 = drawScope.c0().o()
                    val paint: L_2 = K_2.g()
                    paint.k(0)
                    paint.f(value.polygonStyle.fillHighlightedColor)
                    paint.h(effectHighlighted)
                    canvas.e(key, paint)
                  }

                  Q0.d_2.z(drawScope, key, value.polygonStyle.strokeHighlightedColor, Q0.g_2(value.polygonStyle.strokeHighlightedWidth, 0.0F, 0, 0, effectHighlighted, 14), 0, 52)
                } else {
                  val effect: O0.i_2 = O0.i_2(CornerPathEffect(value.polygonStyle.cornerRadius))
                  if (value.polygonStyle.useFill) {
                    val canvas: q_2 = drawScope.c0().o()
                    val paint: L_2 = K_2.g()
                    paint.k(0)
                    paint.f(value.polygonStyle.fillColor)
                    paint.h(effect)
                    canvas.e(key, paint)
                  }

                  Q0.d_2.z(drawScope, key, value.polygonStyle.strokeColor, Q0.g_2(value.polygonStyle.strokeWidth, 0.0F, 0, 0, effect, 14), 0, 52)
                }
              }
            }
          }

          Unit
        }

        else -> bindTakePictureListener(state as V_2<TakePictureActionListener?>, it as TakePictureActionListener)
      }
    }
    return updateItemCountState(state, it as M0.r_2)
  }
}

/** The manual count field's focus (kind 0): once focused, its whole text is selected, so what is typed replaces it. */
internal fun updateItemCountState(state: MutableState<Any?>, focusState: M0.r_2) {
  val value = state.value as TextFieldValue
  if (focusState.isFocused) state.value = value.copy(selection = TextRange(0, value.text.length))
}
