/*
 * Handles one emitted pair of scan result and frame. When a frame is present, its width, height,
 * orientation, finder rect, camera module and mirroring flag are copied into the shared refs. An
 * ArBarcodesUpdateCoroutine built from those refs and the result's barcode list is then handed to
 * B_2.F together with K_2.a. create copies every captured value into a new instance and stores the
 * emitted pair in input, and invoke runs create followed by invokeSuspend.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import kotlin.coroutines.Continuation as f_2
import N0.d_2
import ca.B_2
import ca.K_2
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x
import D9.a
import D9.b

// Suspend lambda over a (scan result, frame) pair: stores the frame metadata in the shared refs,
// then hands ArBarcodesUpdateCoroutine to B_2.F together with K_2.a.
class FrameUpdateContinuation(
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
     * label is 0 before the first step and 1 after the hand-off to B_2.F. Any other value throws
     * IllegalStateException.
     */
    var label: Int = 0
    var input: Any? = null

    override fun create(value: Any?, completion: f_2<*>): f_2<*> {
        val continuation = FrameUpdateContinuation(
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
        continuation.input = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as f_2<*>) as FrameUpdateContinuation).invokeSuspend(D9.p_2.a)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = I9.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                R3.g_2.m(value)
                // A null pair, or a null first or second part, leaves barcodes or frame null. With
                // a null frame the refs keep their previous values, and the update still runs with
                // them.
                val result = input as D9.h?
                val scanResult = result?.a as BarcodeScannerResult?
                val barcodes: List<BarcodeItem>? = scanResult?.barcodes
                val frame = result?.b as FrameHandler.Frame?
                if (frame != null) {
                    frameWidth.a = frame.width
                    frameHeight.a = frame.height
                    frameOrientation.a = frame.frameOrientation
                    // A missing finderRect, or any missing side, becomes 0.0f. With no finderRect
                    // at all the rect is (0,0,0,0).
                    finderRectRef.a = d_2(
                        frame.finderRect?.left?.toFloat() ?: 0.0f,
                        frame.finderRect?.top?.toFloat() ?: 0.0f,
                        frame.finderRect?.right?.toFloat() ?: 0.0f,
                        frame.finderRect?.bottom?.toFloat() ?: 0.0f
                    )
                    cameraModuleRef.a = frame.cameraModule
                    mirroredRef.a = frame.analyzerFrameMirrored
                }
                val update = ArBarcodesUpdateCoroutine(
                    frameWidth,
                    frameHeight,
                    barcodes,
                    resultsMap,
                    animatedValueRef,
                    polygonStyle,
                    frameOrientation,
                    finderRectRef,
                    cameraModuleRef,
                    mirroredRef,
                    resultCallback,
                    frameProcessor,
                    trackingProcessor,
                    polygonHelper,
                    null
                )
                // label is set before the call, so a resume after suspension enters case 1 instead
                // of repeating the frame copy.
                label = 1
                if (B_2.F(K_2.a, update, this) === suspended) {
                    return suspended
                }
            }
            // The resumed value goes through R3.g_2.m, just as in case 0, before D9.p_2.a is
            // returned.
            1 -> R3.g_2.m(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return D9.p_2.a
    }
}
