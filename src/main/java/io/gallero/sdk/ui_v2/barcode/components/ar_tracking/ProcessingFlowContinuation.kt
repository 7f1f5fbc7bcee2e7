/*
 * Starts frame processing for the overlay. Given a scope, it builds a FrameUpdateContinuation with
 * all shared refs, the results map, style, callbacks and polygonHelper, wraps it with flowSource
 * in fa.u_2, and passes that with the scope to W_2.l. The refs and map are passed on unchanged, so
 * frame updates write into the same objects the composable created. invokeSuspend has no
 * suspension point and returns D9.p_2.a.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import kotlin.coroutines.Continuation as f_2
import ca.z_2
import kotlinx.coroutines.flow.Flow
import fa.W_2
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x

// Suspend lambda run with a scope: wraps flowSource and a new FrameUpdateContinuation in fa.u_2
// and passes it to W_2.l with that scope.
class ProcessingFlowContinuation(
    val flowSource: Flow<Any?>,
    val frameWidth: v_2,
    val frameHeight: v_2,
    val frameOrientation: v_2,
    val finderRectRef: x,
    val cameraModuleRef: x,
    val mirroredRef: t_2,
    val resultsMap: Map<Any?, Any?>,
    val animatedValueRef: x,
    val polygonStyle: BarcodePolygonStyle,
    val resultCallback: Function1<Any?, Any?>,
    val frameProcessor: Function2<Any?, Any?, Any?>,
    val trackingProcessor: Function2<Any?, Any?, Any?>,
    val polygonHelper: PolygonViewHelper,
    completion: f_2<*>?
) : J9.j_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This holds the value handed to create. invokeSuspend casts it to z_2, so it must be set by
     * create before running.
     */
    var scope: Any? = null

    override fun create(value: Any?, completion: f_2<*>): f_2<*> {
        val continuation = ProcessingFlowContinuation(
            flowSource,
            frameWidth,
            frameHeight,
            frameOrientation,
            finderRectRef,
            cameraModuleRef,
            mirroredRef,
            resultsMap,
            animatedValueRef,
            polygonStyle,
            resultCallback,
            frameProcessor,
            trackingProcessor,
            polygonHelper,
            completion
        )
        continuation.scope = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The result of invokeSuspend is dropped and D9.p_2.a is returned.
        // FrameUpdateContinuation.invoke, by contrast, returns that result.
        val continuation = create(p1, p2 as f_2<*>) as ProcessingFlowContinuation
        val unit = D9.p_2.a
        continuation.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(value: Any?): Any? {
        R3.g_2.m(value)
        val coroutineScope = scope as z_2
        // This instance gets a null completion. Its invoke builds a fresh copy through create with
        // the given completion before running.
        val frameUpdate = FrameUpdateContinuation(
            frameWidth,
            frameHeight,
            frameOrientation,
            finderRectRef,
            cameraModuleRef,
            mirroredRef,
            resultsMap,
            animatedValueRef,
            polygonStyle,
            resultCallback,
            frameProcessor,
            trackingProcessor,
            polygonHelper,
            null
        )
        W_2.l(fa.u_2(flowSource, frameUpdate, 1), coroutineScope)
        return D9.p_2.a
    }
}
