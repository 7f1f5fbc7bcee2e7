/*
 * invoke runs one of five composable bodies, chosen by kind. Kind 0 draws content as a Painter
 * inside one layout node, kind 1 shows a finder overlay, kind 2 returns content as PaddingValues,
 * kind 3 shows an alert, and any other kind calls content as a ComposableLambda. The caller must
 * pair each kind with the matching content type, because a mismatched cast throws. Every drawing
 * branch skips through M when the flags' low two bits are 0x2 and composer.y() is true.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import D0.ComposableLambda
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.PaddingValues
import io.gallero.sdk.ui_v2.common.components.FinderConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroAlert
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.ui_v2.common.components.GalleroFinderOverlay
import p0.x0_2
import v0.d_2
import io.gallero.sdk.ui_v2.common.utils.recompose
import v0.*

class ArTrackingComposableLambda(@JvmField val content: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(o: Any?, o1: Any?): Any? {
    when (this.kind) {
      0 -> {
        val composer = o as v0.l_2
        if (((o1 as Number).toInt() and 0x3) == 0x2 && (composer as v0.o_2).y()) {
          (composer as v0.o_2).M()
        } else {
          val alignment = H0.b_2.e
          val painter = this.content as Painter?
          val measurePolicy = f0.p_2.e(alignment, false)
          val composerImpl = composer as v0.o_2
          val currentCompositeKeyHash = composerImpl.P
          val compositionLocalMap = composerImpl.m()
          val modifier = H0.a_2.c(H0.m_2.a, composer)
          val nodeConstructor = g1.i_2.b
          composerImpl.W()
          if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
          } else {
            composerImpl.f0()
          }
          d_2.P(measurePolicy, g1.i_2.f, composer)
          d_2.P(compositionLocalMap, g1.i_2.e, composer)
          val setCompositeKeyHash = g1.i_2.i
          if (composerImpl.O || composerImpl.H() != currentCompositeKeyHash) {
            V8.a_2.s(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
          }
          d_2.P(modifier, g1.i_2.c, composer)
          x0_2.a(painter, "", null, 0L, composer, 48, 12)
          composerImpl.p(true)
        }
        return D9.p_2.a
      }
      1 -> {
        val composer = o as v0.l_2
        if (((o1 as Number).toInt() and 0x3) == 0x2 && (composer as v0.o_2).y()) {
          (composer as v0.o_2).M()
        } else {
          val finderConfiguration = this.content as FinderConfiguration?
          if (finderConfiguration != null) {
            recompose(composer) { GalleroFinderOverlay(androidx.compose.foundation.layout.c_2.c, finderConfiguration) }
          }
        }
        return D9.p_2.a
      }
      2 -> {
        val composer = o as v0.l_2
        (o1 as Number).toInt()
        val composerImpl = composer as v0.o_2
        composerImpl.S(-638377021)
        val value = this.content as PaddingValues?
        composerImpl.p(false)
        // This returns the padding instead of D9.p_2.a, so callers of this kind must use the
        // result.
        return value
      }
      3 -> {
        val composer = o as v0.l_2
        if (((o1 as Number).toInt() and 0x3) == 0x2 && (composer as v0.o_2).y()) {
          (composer as v0.o_2).M()
        } else {
          val galleroDialogHandler = this.content as GalleroDialogHandler?
          if (galleroDialogHandler != null) recompose(composer) {
            GalleroAlert(
              H0.m_2.a,
              galleroDialogHandler.config,
              galleroDialogHandler.okButtonClick,
              galleroDialogHandler.actionButtonClick,
              galleroDialogHandler.cancelButtonClick,
            )
          }
        }
        return D9.p_2.a
      }
      else -> {
        val composer = o as v0.l_2
        // The wrapped lambda is always invoked with flags 6, whatever flags came in; a null
        // content throws at the cast.
        if (((o1 as Number).toInt() and 0x3) == 0x2 && (composer as v0.o_2).y()) {
          (composer as v0.o_2).M()
        } else {
          (this.content as ComposableLambda).invoke(composer, 6)
        }
        return D9.p_2.a
      }
    }
  }
}
