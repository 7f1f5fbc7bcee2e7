/*
 * Prepares and runs the polygon animation for one barcode element. On the first step it builds
 * animators from animationPoints when the element has none. It then runs
 * BarcodePolygonAnimationCoroutine through B_2.F and suspends until that finishes. A resume at
 * label 1 only checks the result and returns.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import E9.w_2
import kotlin.coroutines.Continuation as f_2
import Z9.e_2
import ca.B_2
import ca.z_2
import io.gallero.sdk.util.view.PolygonViewHelper

class BarcodeAnimatorSetupCoroutine(
  @JvmField val element: BarcodeElement<*>,
  @JvmField val polygonHelper: PolygonViewHelper,
  continuation: f_2<Any?>?,
) : J9.j_2(2, continuation), Function2<Any?, Any?, Any?> {
  @JvmField var label = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: f_2<*>): f_2<D9.p_2> {
    return BarcodeAnimatorSetupCoroutine(element, polygonHelper, completion as f_2<Any?>)
  }

  override fun invoke(o: Any?, o1: Any?): Any? {
    return (create(o as z_2, o1 as f_2<*>) as BarcodeAnimatorSetupCoroutine).invokeSuspend(D9.p_2.a)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = I9.a_2.COROUTINE_SUSPENDED
    val state = label
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      R3.g_2.m(result)
    } else {
      R3.g_2.m(result)
      val element = this.element
      // Animators are only built once per element, from its pending animation points
      if (element.animators.isEmpty()) {
        val animationPoints = element.animationPoints
        // A null animationPoints gives w_2.a. An empty list goes through e_2.a, and otherwise
        // E9.n_2 from index 0, and each element is mapped through aa.q_2(element, 4).
        val animators = if (animationPoints != null) {
          val points = if (animationPoints.isEmpty()) e_2.a else E9.n_2(animationPoints, 0)
          val toAnimator = aa.q_2(element, 4)
          Z9.i_2.D(O9.h(points, toAnimator, 3))
        } else {
          w_2.a
        }
        // Because rebuilding happens only while the list is empty, a later change to
        // animationPoints is ignored once animators exist.
        element.animators = animators
      }
      // label is set before the call so that a suspension resumes in the state 1 branch.
      label = 1
      if (B_2.F(ha.l_2.a, BarcodePolygonAnimationCoroutine(element, polygonHelper, null), this) === suspended) {
        return suspended
      }
    }
    return D9.p_2.a
  }
}
