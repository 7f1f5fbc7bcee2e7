/*
 * Rebuilds the list of tracked barcode elements for one frame, but stops early when the width or
 * height value is 0. It first runs processNewFrame on the items and the per-frame map. Each key of
 * that map is then matched to an existing element through compareBarcodeItems, or gets a new one,
 * and its polygon is recomputed. Elements that are no longer matched go to
 * RemovedBarcodesCleanupCoroutine. For each kept element it starts four coroutines and waits for
 * them before moving on, storing its locals in the saved* fields so a resume at label 1 can
 * continue the loop. currentElements.a receives the new list only after the loop ends.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import E9.w_2
import kotlin.coroutines.Continuation as f_2
import N0.d_2
import ca.B_2
import ca.K_2
import ca.z_2
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

@Suppress("UNCHECKED_CAST")
class ArBarcodesUpdateCoroutine(
  @JvmField val viewWidth: v_2,
  @JvmField val viewHeight: v_2,
  @JvmField val barcodeItems: List<BarcodeItem>?,
  @JvmField val barcodeItemsByFrame: Map<Any?, Any?>,
  @JvmField val currentElements: x,
  @JvmField val style: BarcodePolygonStyle,
  @JvmField val orientation: v_2,
  @JvmField val transform: x,
  @JvmField val cameraModule: x,
  @JvmField val sensorScale: t_2,
  @JvmField val onElementChanged: Function1<Any?, Any?>,
  @JvmField val onDataUpdated: Function2<Any?, Any?, Any?>,
  @JvmField val onLabelUpdated: Function2<Any?, Any?, Any?>,
  @JvmField val polygonViewHelper: PolygonViewHelper,
  continuation: f_2<Any?>?,
) : J9.j_2(2, continuation), Function2<Any?, Any?, Any?> {
  /**
   * The saved* fields hold invokeSuspend's locals across a suspension inside the element loop;
   * they are written just before each wait and read back when label is 1.
   */
  @JvmField var savedElements: List<BarcodeElement<Any?>>? = null
  @JvmField var savedOnElementChanged: Function1<Any?, Any?>? = null
  @JvmField var savedOnDataUpdated: Function2<Any?, Any?, Any?>? = null
  @JvmField var savedOnLabelUpdated: Function2<Any?, Any?, Any?>? = null
  @JvmField var savedStyle: BarcodePolygonStyle? = null
  @JvmField var savedPolygonViewHelper: PolygonViewHelper? = null
  @JvmField var savedIterator: Iterator<Any?>? = null
  @JvmField var savedIndex = 0
  /**
   * 0 means the run has not started and 1 means it is resuming after one element's jobs; any other
   * value throws.
   */
  @JvmField var label = 0
  /**
   * Set by create from its value argument and cast back to z_2 in invokeSuspend; every launch
   * below runs in it.
   */
  @JvmField var scope: Any? = null

  /**
   * Builds a fresh instance with the same captured values and the given completion, so each run
   * starts at label 0 with empty saved state.
   */
  override fun create(value: Any?, completion: f_2<*>): f_2<D9.p_2> {
    val onLabelUpdated = this.onLabelUpdated
    val polygonViewHelper = this.polygonViewHelper
    val coroutine = ArBarcodesUpdateCoroutine(
      viewWidth,
      viewHeight,
      barcodeItems,
      barcodeItemsByFrame,
      currentElements,
      style,
      orientation,
      transform,
      cameraModule,
      sensorScale,
      onElementChanged,
      onDataUpdated,
      onLabelUpdated,
      polygonViewHelper,
      completion as f_2<Any?>,
    )
    coroutine.scope = value
    return coroutine
  }

  override fun invoke(o: Any?, o1: Any?): Any? {
    // Starts a new run: create, then invokeSuspend with D9.p_2.a as the first result.
    return (create(o as z_2, o1 as f_2<*>) as ArBarcodesUpdateCoroutine).invokeSuspend(D9.p_2.a)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = I9.a_2.COROUTINE_SUSPENDED
    val state = this.label
    val currentElements = this.currentElements
    var iterator: Iterator<Any?>
    var polygonViewHelper: PolygonViewHelper
    var style: BarcodePolygonStyle
    var onLabelUpdated: Function2<Any?, Any?, Any?>
    var onDataUpdated: Function2<Any?, Any?, Any?>
    var onElementChanged: Function1<Any?, Any?>
    var elements: List<BarcodeElement<Any?>>
    var scope: z_2
    var index: Int
    if (state == 0) {
      R3.g_2.m(result)
      scope = this.scope as z_2
      val viewWidth = this.viewWidth
      // A zero width or height returns at once without touching currentElements, so the previous
      // elements stay shown.
      if (viewWidth.a == 0) {
        return D9.p_2.a
      }
      val viewHeight = this.viewHeight
      if (viewHeight.a == 0) {
        return D9.p_2.a
      }
      // A null item list is replaced by w_2.a before it reaches processNewFrame.
      val results = barcodeItems ?: w_2.a
      val itemsByFrame = barcodeItemsByFrame
      processNewFrame(results, itemsByFrame)
      // Elements are built from the keys of barcodeItemsByFrame as they stand after
      // processNewFrame, not from barcodeItems directly.
      val frameItems = E9.o_2.n0(itemsByFrame.keys) as Iterable<*>
      val newElements = ArrayList<BarcodeElement<Any?>>(E9.q_2.y(frameItems))
      style = this.style
      // Reuse the element already tracking a barcode, or start a new one
      for (frameItem in frameItems) {
        val item = frameItem as BarcodeItem
        // The first current element whose item matches is reused and keeps its other fields. If
        // two frame items match the same element, that element is added twice.
        var element = (currentElements.a as Iterable<*>).firstOrNull {
          compareBarcodeItems((it as BarcodeElement<*>).barcodeItem, item)
        } as BarcodeElement<Any?>?
        if (element == null) {
          element = BarcodeElement(item, style)
        }
        // The polygon is recomputed on every frame from the view size, orientation, transform,
        // camera module and sensor scale, even for a reused element.
        element.polygon = mapBarcodePolygonToPointsArray(
          item,
          viewHeight.a,
          viewWidth.a,
          orientation.a,
          transform.a as d_2?,
          cameraModule.a as CameraModule?,
          sensorScale.a,
        )
        element.barcodeItem = item
        newElements.add(element)
      }
      val removedElements = ArrayList<Any?>()
      // A current element that is not in newElements, judged by contains and so by BarcodeElement
      // equality, is marked for cleanup.
      for (existing in currentElements.a as Iterable<*>) {
        if (!newElements.contains(existing as BarcodeElement<Any?>)) {
          removedElements.add(existing)
        }
      }
      // The cleanup is started in scope through B_2.v and its result is not kept, so the loop
      // below does not wait for it.
      B_2.v(scope, ha.l_2.a, null, RemovedBarcodesCleanupCoroutine(removedElements, null), 2)
      iterator = newElements.iterator()
      onElementChanged = this.onElementChanged
      onDataUpdated = this.onDataUpdated
      onLabelUpdated = this.onLabelUpdated
      polygonViewHelper = this.polygonViewHelper
      elements = newElements
      index = 0
    } else {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      index = savedIndex
      iterator = savedIterator!!
      polygonViewHelper = savedPolygonViewHelper!!
      style = savedStyle!!
      onLabelUpdated = savedOnLabelUpdated!!
      onDataUpdated = savedOnDataUpdated!!
      onElementChanged = savedOnElementChanged!!
      elements = savedElements!!
      scope = this.scope as z_2
      R3.g_2.m(result)
    }
    // The four jobs of each element are awaited together before the next element starts, so
    // elements are processed one after another.
    while (iterator.hasNext()) {
      val next = iterator.next()
      val nextIndex = index + 1
      if (index < 0) {
        E9.p_2.w()
        throw NullPointerException()
      }
      val element = next as BarcodeElement<Any?>
      val dispatcher = K_2.a
      val jobs = arrayOf(
        B_2.e(scope, dispatcher, BarcodeElementUpdateCoroutine(element, onElementChanged, null), 2),
        B_2.e(scope, dispatcher, BarcodeDataLoaderCoroutine(element, onDataUpdated, null), 2),
        B_2.e(scope, dispatcher, BarcodePolygonStyleCoroutine(onLabelUpdated, style, element, null), 2),
        B_2.e(scope, dispatcher, BarcodeAnimatorSetupCoroutine(element, polygonViewHelper, null), 2),
      )
      // Every loop local is stored before the wait so a resume can rebuild them; savedIndex
      // already holds the next index.
      this.scope = scope
      savedElements = elements
      savedOnElementChanged = onElementChanged
      savedOnDataUpdated = onDataUpdated
      savedOnLabelUpdated = onLabelUpdated
      savedStyle = style
      savedPolygonViewHelper = polygonViewHelper
      savedIterator = iterator
      savedIndex = nextIndex
      this.label = 1
      // If the wait suspends, this returns, and the resume comes back through the label 1 branch
      // with the saved values.
      if (ca.e_2(jobs).a(this) === suspended) {
        return suspended
      }
      index = nextIndex
    }
    // The list is published only after the jobs of every element have completed.
    currentElements.a = elements
    return D9.p_2.a
  }
}
