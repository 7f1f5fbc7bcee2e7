/*
 * Builds the barcode AR overlay inside a composable scope. It sizes polygonHelper to the scope's
 * width and height. It keeps the frame width, height, orientation, finder rect, mirroring flag,
 * camera module, results map and polygon style as values taken from composer slots, and it starts
 * a repeating ValueAnimator. A "Processing" effect launches ProcessingFlowContinuation with the
 * same refs and map, so the frame coroutines write into objects this pass also holds. It then
 * emits an outer box and, for each barcodeElementsState entry, a clickable child box sized to the
 * path bounds and drawn through barcodeRenderer when the element has data.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import H9.c_2
import R9.d_2
import android.animation.ValueAnimator
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.core.view.X_2
import kotlinx.coroutines.flow.Flow
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui_v2.barcode.components.BarcodeOverlayLambda as StateReadingLambda
import io.gallero.sdk.util.view.PolygonViewHelper
import java.util.SortedMap
import java.util.TreeMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.x
import androidx.compose.runtime.MutableState
import N0.b
import N0.c
import N0.e
import O0.c
import R9.b
import v0.*

// Content of a BoxWithConstraints: sizes the polygon helper, keeps the frame data in remembered refs,
// runs the animator, starts the "Processing" effect and lays out one box per barcode path.
class BarcodeOverlayContent(
    val polygonHelper: PolygonViewHelper,
    val animatedValueRef: x,
    val barcodeElementsState: MutableState<Any?>,
    val arSampleState: Flow<Any?>,
    val resultCallback: Function1<Any?, Any?>,
    val frameProcessor: Function2<Any?, Any?, Any?>,
    val trackingProcessor: Function2<Any?, Any?, Any?>,
    val onBarcodeTap: Function1<Any?, Any?>,
    val barcodeRenderer: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
) : d_2<Any?, Any?, Any?, Any?> {

    // p1 is cast to the scope used for sizing, p2 to the composer, and p3 to an Int bit set of
    // changes. Both branches return D9.p_2.a.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as f0.u_2
        val composer = p2 as v0.l_2
        val changed = (p3 as Number).toInt()
        val alignment = H0.b_2.a
        val zero: Int = 0
        val composerImpl = composer as v0.o_2
        // When the bits under mask 6 are clear, the bits for p1 are filled in: 4 if
        // composerImpl.f(scope) reports a change, otherwise 2. For example, changed=0 with a
        // changed scope gives dirty=4.
        val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.f(scope)) 4 else 2) else changed
        // 0x13 is 19 (16+2+1), so comparing against 18 needs bits 16 and 2 set and bit 1 clear.
        // For example, dirty=18 with y() true runs only M() and skips the whole body.
        if ((dirty and 0x13) == 18 && composerImpl.y()) {
            composerImpl.M()
        } else {
            val densityLocal = h1.k0_2.f
            val density = composerImpl.k(densityLocal) as B1.b_2
            val constraintsScope = scope as f0.v_2
            // Width and height come from the scope's b() and a(), passed through density.a0 and
            // truncated to Int. The helper's layout therefore spans (0,0) to (width,height).
            val width = density.a0(constraintsScope.b()).toInt()
            val height = (composerImpl.k(densityLocal) as B1.b_2).a0(constraintsScope.a()).toInt()
            polygonHelper.setLayout(0, 0, width, height)

            // Each remembered value is created once and stored in the composer slot.
            composerImpl.S(1849434622)
            // A TreeMap is built only when the slot read returns emptySlot. It uses the G9.a_2
            // comparator, receives an empty pair array and is stored with c0. Otherwise the stored
            // map is reused, so every pass hands the same sorted map to the processing coroutine.
            var savedMap = composerImpl.H()
            val emptySlot = v0.k_2.a
            if (savedMap === emptySlot) {
                val comparator = G9.a_2(c_2(20), 4)
                val pairs = arrayOf<D9.h>()
                val map = TreeMap<Any?, Any?>(comparator)
                E9.B_2.L(map, pairs)
                composerImpl.c0(map)
                savedMap = map
            }
            @Suppress("UNCHECKED_CAST")
            val resultsMap = savedMap as SortedMap<Any?, Any?>

            // The style is built only when k0.d0_2.i yields emptySlot. Its flags, widths and
            // colors are fixed literals, so a stored style is never rebuilt from new inputs.
            var savedStyle = k0.d0_2.i(composerImpl, false, 1849434622)
            if (savedStyle === emptySlot) {
                savedStyle = BarcodePolygonStyle(
                    true, true, true, 0.0f, 2.0f, 0.0f, 2.0f,
                    O0.t_2.f, O0.t_2.b, O0.t_2.j, O0.t_2.j, true
                )
                composerImpl.c0(savedStyle)
            }
            val polygonStyle = savedStyle as BarcodePolygonStyle
            composerImpl.p(false)

            // Each frame value below starts from its slot default (0, N0.d_2.e, false or
            // CameraModule.BACK) and is copied into a new ref object. FrameUpdateContinuation
            // writes incoming frame data into these refs, not into the slots.
            val frameOrientation = kotlin.jvm.internal.v_2()
            composerImpl.S(1849434622)
            var savedOrientation = composerImpl.H()
            if (savedOrientation === emptySlot) {
                composerImpl.c0(zero)
                savedOrientation = zero
            }
            val orientationValue = (savedOrientation as Number).toInt()
            composerImpl.p(false)
            frameOrientation.a = orientationValue

            val finderRectRef = x()
            composerImpl.S(1849434622)
            var savedRect = composerImpl.H()
            if (savedRect === emptySlot) {
                savedRect = N0.d_2.e
                composerImpl.c0(savedRect)
            }
            val finderRect = savedRect as N0.d_2
            composerImpl.p(false)
            finderRectRef.a = finderRect

            val frameWidth = kotlin.jvm.internal.v_2()
            composerImpl.S(1849434622)
            var savedWidth = composerImpl.H()
            if (savedWidth === emptySlot) {
                composerImpl.c0(zero)
                savedWidth = zero
            }
            val widthValue = (savedWidth as Number).toInt()
            composerImpl.p(false)
            frameWidth.a = widthValue

            val frameHeight = kotlin.jvm.internal.v_2()
            composerImpl.S(1849434622)
            var savedHeight = composerImpl.H()
            if (savedHeight === emptySlot) {
                composerImpl.c0(zero)
                savedHeight = zero
            }
            val heightValue = (savedHeight as Number).toInt()
            composerImpl.p(false)
            frameHeight.a = heightValue

            val isMirrored = kotlin.jvm.internal.t_2()
            composerImpl.S(1849434622)
            var savedMirrored = composerImpl.H()
            if (savedMirrored === emptySlot) {
                savedMirrored = false
                composerImpl.c0(savedMirrored)
            }
            val mirroredValue = savedMirrored as Boolean
            composerImpl.p(false)
            isMirrored.a = mirroredValue

            val cameraModule = x()
            composerImpl.S(1849434622)
            var savedModule = composerImpl.H()
            if (savedModule === emptySlot) {
                savedModule = CameraModule.BACK
                composerImpl.c0(savedModule)
            }
            val module = savedModule as CameraModule
            composerImpl.p(false)
            cameraModule.a = module

            val view = composerImpl.k(LocalView) as View
            composerImpl.S(1849434622)
            var savedAnimator = composerImpl.H()
            if (savedAnimator === emptySlot) {
                // ofInt receives a single value: the display refresh rate truncated to Int, so
                // 60.0 Hz gives 60. The animator runs 1000 ms per cycle, restarts each cycle
                // without end, and its update listener holds animatedValueRef and
                // barcodeElementsState.
                val animator = ValueAnimator.ofInt(view.display.refreshRate.toInt())
                savedAnimator = animator
                animator.duration = 1000L
                animator.repeatMode = ValueAnimator.RESTART
                animator.repeatCount = ValueAnimator.INFINITE
                animator.addUpdateListener(X_2(3, animatedValueRef, barcodeElementsState))
                composerImpl.c0(savedAnimator)
            }
            val animator = savedAnimator as ValueAnimator
            composerImpl.p(false)

            composerImpl.S(5004770)
            // The start effect is rebuilt when composerImpl.h(animator) reports a change or the
            // slot is empty. It is then passed to v0.d_2.f with key true.
            val animatorChanged = composerImpl.h(animator)
            var startEffect = composerImpl.H()
            if (animatorChanged || startEffect === emptySlot) {
                startEffect = AnimatorEffectCoroutine(animator, null)
                composerImpl.c0(startEffect)
            }
            composerImpl.p(false)
            v0.d_2.f(true, startEffect as AnimatorEffectCoroutine, composerImpl)

            composerImpl.S(5004770)
            // E9.a_2, built from the animator and 15, follows the same rebuild rule and goes to
            // v0.d_2.d with key true.
            val animatorChangedForDispose = composerImpl.h(animator)
            var disposeEffect = composerImpl.H()
            if (animatorChangedForDispose || disposeEffect === emptySlot) {
                disposeEffect = E9.a_2(animator, 15)
                composerImpl.c0(disposeEffect)
            }
            composerImpl.p(false)
            v0.d_2.d(true, disposeEffect as E9.a_2, composerImpl)

            // The constant key "Processing" does not depend on any input. The continuation gets
            // the same refs, map, style, callbacks and helper created above, so its writes reach
            // objects this pass holds.
            v0.d_2.f(
                "Processing",
                ProcessingFlowContinuation(
                    arSampleState,
                    frameWidth,
                    frameHeight,
                    frameOrientation,
                    finderRectRef,
                    cameraModule,
                    isMirrored,
                    resultsMap,
                    animatedValueRef,
                    polygonStyle,
                    resultCallback,
                    frameProcessor,
                    trackingProcessor,
                    polygonHelper,
                    null
                ),
                composerImpl
            )

            val fillModifier = androidx.compose.foundation.layout.c_2.c
            composerImpl.S(5004770)
            var drawBlock = composerImpl.H()
            if (drawBlock === emptySlot) {
                // This slot has no change check, so the block reading barcodeElementsState is
                // created only when the slot is empty.
                drawBlock = StateReadingLambda(barcodeElementsState, 1)
                composerImpl.c0(drawBlock)
            }
            composerImpl.p(false)
            D.h.a(fillModifier, drawBlock as StateReadingLambda, composerImpl, 54)

            // Outer box node.
            val boxPolicy = f0.p_2.e(alignment, false)
            // The node is created with nodeFactory when composerImpl.O is true; otherwise f0() is
            // called. Policy, local map and modifier are then set in that order. The key hash is
            // set again only when O is true or the stored value differs from compositeKeyHash.
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val boxModifier = H0.a_2.c(fillModifier, composerImpl)
            val nodeFactory = g1.i_2.b
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.f0()
            }
            v0.d_2.P(boxPolicy, g1.i_2.f, composerImpl)
            v0.d_2.P(localMap, g1.i_2.e, composerImpl)
            val setKeyHash = g1.i_2.i
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                V8.a_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            v0.d_2.P(boxModifier, g1.i_2.c, composerImpl)

            composerImpl.S(-441406206)
            // One child box is emitted per entry, with the path as key and the BarcodeElement as
            // value. The state value is cast to Map, so a non-map value throws ClassCastException.
            for (entry in (barcodeElementsState.value as Map<*, *>).entries) {
                val path = entry.key as O0.h
                val element = entry.value as BarcodeElement<*>
                val bounds = path.c()
                val itemDensity = composerImpl.k(h1.k0_2.f) as B1.b_2
                // The bounds' c() and b() pass through itemDensity.V into a size value. B1.h.b and
                // B1.h.a then split that value into the width and height of the size modifier.
                val size = c7.a_2.a(itemDensity.V(bounds.c()), itemDensity.V(bounds.b()))
                val sizeWidth = B1.h.b(size)
                val sizeHeight = B1.h.a(size)
                val sizeModifier = androidx.compose.foundation.layout.c_2.h(H0.m_2.a, sizeWidth, sizeHeight)

                composerImpl.S(5004770)
                val pathChanged = composerImpl.h(path)
                var measureBlock = composerImpl.H()
                // The measure block is rebuilt only when composerImpl.h reports that this entry's
                // path changed, or when the slot is empty.
                if (pathChanged || measureBlock === emptySlot) {
                    measureBlock = ca.k_2(path, 1)
                    composerImpl.c0(measureBlock)
                }
                composerImpl.p(false)
                val layoutModifier = androidx.compose.ui.layout.a_2.b(sizeModifier, measureBlock as ca.k_2)

                composerImpl.S(-1633490746)
                // The click block depends on both onBarcodeTap and element, so a change in either
                // rebuilds the Invoker that carries them. That block becomes the click handler.
                val tapChanged = composerImpl.f(onBarcodeTap) or composerImpl.h(element)
                var clickBlock = composerImpl.H()
                if (tapChanged || clickBlock === emptySlot) {
                    clickBlock = app.tasks.Invoker(10, onBarcodeTap, element)
                    composerImpl.c0(clickBlock)
                }
                composerImpl.p(false)
                val clickModifier = androidx.compose.foundation.a_2.e(layoutModifier, false, null, null, clickBlock as () -> Unit, 7)

                // Box node for this barcode.
                val itemPolicy = f0.p_2.e(alignment, false)
                val itemKeyHash = composerImpl.P
                val itemLocalMap = composerImpl.m()
                val itemModifier = H0.a_2.c(clickModifier, composerImpl)
                val itemNodeFactory = g1.i_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(itemNodeFactory)
                } else {
                    composerImpl.f0()
                }
                v0.d_2.P(itemPolicy, g1.i_2.f, composerImpl)
                v0.d_2.P(itemLocalMap, g1.i_2.e, composerImpl)
                val setItemKeyHash = g1.i_2.i
                if (composerImpl.O || composerImpl.H() != itemKeyHash) {
                    V8.a_2.s(itemKeyHash, composerImpl, itemKeyHash, setItemKeyHash)
                }
                v0.d_2.P(itemModifier, g1.i_2.c, composerImpl)
                composerImpl.p(true)

                val data = element.data
                composerImpl.S(-441373639)
                // Elements without data still get a sized, clickable box. barcodeRenderer is
                // called only for non-null data, with the path, item, data, highlight flag,
                // composer and 0.
                if (data != null) {
                    barcodeRenderer.b(path, element.barcodeItem, data, element.shouldHighlight, composerImpl, zero)
                }
                composerImpl.p(false)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
        return D9.p_2.a
    }
}
