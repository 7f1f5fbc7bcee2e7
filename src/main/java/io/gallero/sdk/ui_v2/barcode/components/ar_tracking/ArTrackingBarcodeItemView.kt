/*
 * Emits the placeholder form of one AR barcode item in Compose. invoke receives a shimmer brush, a
 * composer and change flags. It emits a row with an optional image placeholder, a column of title
 * and subtitle placeholders, and a chevron icon. Each nested layout node is opened with W, created
 * or reused depending on composerImpl.O, given its measure policy, locals, key hash and modifier,
 * and closed with p(true). S(key) and p(false) pairs wrap each conditional block, so the pairs
 * must stay balanced.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import O0.S_2
import R9.d_2
import Y0.c_2
import androidx.compose.foundation.border
import f0.X_2
import f0.w_2
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemConfiguration
import io.gallero.sdk.ui_v2.common.StyledText
import androidx.compose.ui.graphics.Shape
import p0.x0_2
import H0.j
import androidx.compose.material.Icon
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.utils.recompose
import v0.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

class ArTrackingBarcodeItemView(
  @JvmField val modifier: Modifier,
  @JvmField val color: Long,
  @JvmField val shape: Shape,
  @JvmField val borderWidth: Float,
  @JvmField val shimmerColor: Long,
  @JvmField val configuration: BarcodeItemConfiguration,
  @JvmField val title: StyledText,
  @JvmField val subtitle: StyledText,
  @JvmField val imageSize: Float,
  @JvmField val placeholderSize: Float,
  @JvmField val spacing: Float,
) : d_2<Any?, Any?, Any?, Any?> {

  override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
    val shimmerBrush = o as Brush
    val composer = o1 as v0.l_2
    val changed = (o2 as Number).toInt()
    var dirty = changed
    // When the low bits of changed carry nothing for the brush, composer.f(shimmerBrush) decides:
    // 0x4 when it reports a change, otherwise 0x2.
    if ((changed and 0x6) == 0) {
      dirty = changed or if ((composer as v0.o_2).f(shimmerBrush)) 0x4 else 0x2
    }

    // The draw is skipped through M only when dirty masked with 0x13 is 0x12 and y() is true. For
    // example, dirty 0x12 skips, while 0x14 (brush changed) redraws.
    if ((dirty and 0x13) == 0x12 && (composer as v0.o_2).y()) {
      (composer as v0.o_2).M()
    } else {
      val backgroundColor = color
      val alpha = O0.t_2.d(backgroundColor)
      val emptyModifier = H0.m_2.a
      val shape = this.shape
      // A shadow is only drawn for a fully opaque background
      val shadowModifier = if (alpha == 1.0f) a.a_2.p(emptyModifier, 8f, shape, 24) else emptyModifier

      // Modifiers chain in this order: the caller's modifier, the shadow, the background color, a
      // border of borderWidth dp in shimmerColor, c_2.l with the shape, and itemPadding last.
      val backgroundModifier = androidx.compose.foundation.a_2.b(modifier.j(shadowModifier), backgroundColor, shape)
      val borderBrush = S_2(shimmerColor)
      val paddingModifier = androidx.compose.foundation.layout.a_2.i(
        c_2.l(backgroundModifier.border(borderWidth.dp, borderBrush, shape), shape),
        itemPadding,
      )

      // A Row. First the image, then a column with the texts, then the chevron
      val verticalAlignment = H0.b_2.p
      val horizontalArrangement = f0.j_2.a
      val rowMeasurePolicy = X_2.a(horizontalArrangement, verticalAlignment, composer, 48)
      val composerImpl = composer as v0.o_2
      val rowCompositeKeyHash = composerImpl.P
      val rowLocalMap = composerImpl.m()
      val rowModifier = H0.a_2.c(paddingModifier, composer)
      val nodeConstructor = g1.i_2.b
      composerImpl.W()
      // O chooses between creating the node with nodeConstructor and reusing the current one;
      // every nested node below repeats this pattern.
      if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
      } else {
        composerImpl.f0()
      }
      val setMeasurePolicy = g1.i_2.f
      v0.d_2.P(rowMeasurePolicy, setMeasurePolicy, composer)
      val setLocalMap = g1.i_2.e
      v0.d_2.P(rowLocalMap, setLocalMap, composer)
      val setCompositeKeyHash = g1.i_2.i
      // The key hash is written only for a new node or when the stored hash differs.
      if (composerImpl.O || composerImpl.H() != rowCompositeKeyHash) {
        V8.a_2.s(rowCompositeKeyHash, composerImpl, rowCompositeKeyHash, setCompositeKeyHash)
      }
      val setModifier = g1.i_2.c
      v0.d_2.P(rowModifier, setModifier, composer)

      composerImpl.S(-34786728)
      val imageVisible = configuration.imageVisible
      val title = this.title
      val subtitle = this.subtitle
      val placeholderSize = this.placeholderSize
      // When imageVisible is false, no image node or spacer is emitted at all.
      if (imageVisible) {
        // Image
        val imageRowMeasurePolicy = X_2.a(horizontalArrangement, H0.b_2.o, composer, 0)
        val imageRowCompositeKeyHash = composerImpl.P
        val imageRowLocalMap = composerImpl.m()
        val imageRowModifier = H0.a_2.c(emptyModifier, composer)
        composerImpl.W()
        if (composerImpl.O) {
          composerImpl.l(nodeConstructor)
        } else {
          composerImpl.f0()
        }
        v0.d_2.P(imageRowMeasurePolicy, setMeasurePolicy, composer)
        v0.d_2.P(imageRowLocalMap, setLocalMap, composer)
        if (composerImpl.O || composerImpl.H() != imageRowCompositeKeyHash) {
          V8.a_2.s(imageRowCompositeKeyHash, composerImpl, imageRowCompositeKeyHash, setCompositeKeyHash)
        }
        v0.d_2.P(imageRowModifier, setModifier, composer)
        PlaceholderObject(
          androidx.compose.foundation.layout.c_2.g(emptyModifier, imageSize),
          shimmerBrush,
          placeholderSize,
          composer,
          ((dirty shl 3) and 0x70) or 6,
          0,
        )
        composerImpl.S(-388393072)
        // The 8f spacer after the image is added only when some text follows it.
        if (subtitle.visible or title.visible) {
          f0.c_2.b(androidx.compose.foundation.layout.c_2.k(emptyModifier, 8f), composer)
        }
        // Closes the spacer block first, then the image row node.
        composerImpl.p(false)
        composerImpl.p(true)
      }
      composerImpl.p(false)

      // Texts
      val columnMeasurePolicy = w_2.a(f0.j_2.c, H0.b_2.t, composer, 0)
      val columnCompositeKeyHash = composerImpl.P
      val columnLocalMap = composerImpl.m()
      val columnModifier = H0.a_2.c(emptyModifier, composer)
      composerImpl.W()
      if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
      } else {
        composerImpl.f0()
      }
      v0.d_2.P(columnMeasurePolicy, setMeasurePolicy, composer)
      v0.d_2.P(columnLocalMap, setLocalMap, composer)
      if (composerImpl.O || composerImpl.H() != columnCompositeKeyHash) {
        V8.a_2.s(columnCompositeKeyHash, composerImpl, columnCompositeKeyHash, setCompositeKeyHash)
      }
      v0.d_2.P(columnModifier, setModifier, composer)

      composerImpl.S(83526045)
      if (title.visible) {
        // The title placeholder uses spacing and 160f, and the subtitle placeholder below uses 16f
        // and 60f.
        PlaceholderObject(
          androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.c_2.c(emptyModifier, spacing), 160f),
          shimmerBrush,
          placeholderSize,
          composer,
          ((dirty shl 3) and 0x70) or 6,
          0,
        )
      }
      composerImpl.p(false)

      composerImpl.S(83535967)
      if (subtitle.visible) {
        composerImpl.S(83537262)
        // The 4f gap is added only when the title is also shown above the subtitle.
        if (title.visible) {
          f0.c_2.b(androidx.compose.foundation.layout.c_2.c(emptyModifier, 4f), composer)
        }
        composerImpl.p(false)
        PlaceholderObject(
          androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.c_2.c(emptyModifier, 16f), 60f),
          shimmerBrush,
          placeholderSize,
          composer,
          ((dirty shl 3) and 0x70) or 6,
          0,
        )
      }
      composerImpl.p(false)
      composerImpl.p(true)

      composerImpl.S(-34746722)
      // The chevron appears when either text is visible and always takes the title's color, even
      // when only the subtitle shows.
      if (title.visible || subtitle.visible) {
        val chevronModifier = androidx.compose.foundation.layout.c_2.g(emptyModifier, chevronSize)
        recompose(composer) { Icon(G6.b_2.l(), null, chevronModifier, title.color.colorOrPalette()) }
      }
      composerImpl.p(false)
      // Closes the outer row node opened before the image.
      composerImpl.p(true)
    }
    return D9.p_2.a
  }
}
