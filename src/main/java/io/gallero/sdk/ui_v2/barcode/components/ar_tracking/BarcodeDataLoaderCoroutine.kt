/*
 * Loads data for one barcode element by calling dataProvider with the element's barcodeItem and
 * this coroutine as continuation. The returned value is stored in element.data. If the provider
 * suspends, savedElement and label 1 let the resumed call store the delivered result on the same
 * element.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import kotlin.coroutines.Continuation as f_2
import ca.z_2
import kotlin.jvm.functions.Function2

class BarcodeDataLoaderCoroutine(
  @JvmField val element: BarcodeElement<Any?>,
  @JvmField val dataProvider: Function2<Any?, Any?, Any?>,
  continuation: f_2<Any?>?,
) : J9.j_2(2, continuation), Function2<Any?, Any?, Any?> {
  @JvmField var savedElement: BarcodeElement<Any?>? = null
  @JvmField var label = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: f_2<*>): f_2<D9.p_2> {
    return BarcodeDataLoaderCoroutine(element, dataProvider, completion as f_2<Any?>)
  }

  override fun invoke(o: Any?, o1: Any?): Any? {
    return (create(o as z_2, o1 as f_2<*>) as BarcodeDataLoaderCoroutine).invokeSuspend(D9.p_2.a)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = I9.a_2.COROUTINE_SUSPENDED
    val state = label
    val barcodeElement: BarcodeElement<Any?>
    var data = result
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      barcodeElement = savedElement!!
      R3.g_2.m(result)
    } else {
      R3.g_2.m(result)
      barcodeElement = element
      // The item is read once before the call, so a change to barcodeItem during loading does not
      // restart it.
      val barcodeItem = barcodeElement.barcodeItem
      savedElement = barcodeElement
      label = 1
      val loaded = dataProvider.invoke(barcodeItem, this)
      if (loaded === suspended) {
        return suspended
      }
      data = loaded
    }
    // The value is stored as it is, including null.
    barcodeElement.data = data
    return D9.p_2.a
  }
}
