/*
 * Packs up to four argument values and an integer kind into one Runnable, so that two dozen
 * different deferred calls share a single class. run picks a branch by kind. Each branch casts the
 * four untyped fields to the exact types it expects, in a slot order fixed for that kind, and
 * forwards them to a library routine or callback. A kind paired with values of the wrong types
 * fails with a cast exception when the task runs, not when it is built. The fields are set once
 * and never reassigned, and the class keeps no other state.
 */
package bridge

import capture.CaptureListener
import androidx.work.Configuration
import core.Leaf
import androidx.camera.core.SurfaceRequest
import helpers.LanguageHelper
import androidx.work.impl.model.WorkGenerationalId
import preview.TextureViewImpl
import proxy.Args
import com.facebook.appevents.iap.InAppPurchaseUtils
import proxy.ProxyCall
import proxy.ProxyCallB
import proxy.ProxyHandler
import render.Aggregate
import safety.SafeUtil
import androidx.work.impl.Schedulers
import androidx.work.impl.Scheduler
import sdk.AppContext
import suggestions.ButtonDetector
import suggestions.Detector
import suggestions.PredictionHistory
import support.Classifier
import androidx.camera.core.Logger
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.n_2
import androidx.fragment.app.FragmentManager
import androidx.work.impl.WorkDatabase
import com.reactcommunity.rndatetimepicker.DatePickerModule
import com.reactcommunity.rndatetimepicker.MaterialDatePickerModule
import com.reactcommunity.rndatetimepicker.MaterialTimePickerModule
import com.reactcommunity.rndatetimepicker.TimePickerModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.devsupport.DefaultDevLoadingViewImplementation
import com.facebook.react.devsupport.DevSupportManagerBase
import com.facebook.react.modules.camera.ImageStoreManager
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import io.gallero.sdk.SDKLicenseErrorHandlerImpl
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.camera.CameraView
import io.gallero.sdk.camera.dor
import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseStatus
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodes
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnPdfArguments
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import android.graphics.RectF
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import android.view.View
import java.io.File
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/** Runnable whose work is chosen by [kind] over four captured values. */
class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Shorthand for kind 0. The third slot is filled with the shared empty map because
     * run0Companion never reads it.
     */
    constructor(first: TokenStore, second: Leaf, fourth: k_2) :
        this(first, second, Collections.EMPTY_MAP, fourth, 0)

    /**
     * Same shape as the kind-0 constructor, but it selects kind 1, whose branch expects an
     * Aggregate in the first slot.
     */
    constructor(first: Aggregate, second: Leaf, fourth: k_2) :
        this(first, second, Collections.EMPTY_MAP, fourth, 1)

    /**
     * Dispatch depends only on kind, and the fields carry no type tag, so whoever builds the task
     * must pair each kind with values of the matching types and order. Any kind outside 0..22,
     * negatives included, falls through to run23Persist.
     */
    override fun run() {
        when (kind) {
            0 -> run0Companion()
            1 -> run1Transform()
            2 -> run2DatePickerModule()
            3 -> run3MaterialDatePickerModule()
            4 -> run4MaterialTimePickerModule()
            5 -> run5TimePickerModule()
            6 -> run6ImageStoreManager()
            7 -> run7Release()
            8 -> run8DevLoading()
            9 -> run9DevSupportBase()
            10 -> run10Persist()
            11 -> run11StartWork()
            12 -> run12Ier()
            13 -> run13StaticView()
            14 -> run14PolygonsView()
            15 -> run15Handle()
            16 -> run16CallClassOrder()
            17 -> run17CallClassOrder()
            18 -> run18DetectButtonType_()
            19 -> run19OnCaptureCompleted_()
            20 -> run20OnCaptureProgressed()
            21 -> run21OnCaptureFailed_()
            22 -> run22Detect()
            else -> run23Persist()
        }
    }

    // Completes the future with the outcome of the handler call.
    private fun run0Companion() {
        // The handler call and the completion both happen on whatever thread runs this task. Only
        // RuntimeException is routed to the sink, so Errors and checked throwables propagate out
        // of run.
        val keyLookup = first as TokenStore
        val valueCache = second as Leaf
        @Suppress("UNCHECKED_CAST")
        val resultSink = fourth as k_2
        try {
            keyLookup.handler.onCompose(valueCache)
            // b is reached only if onCompose returned normally. On a RuntimeException, d receives
            // the exception instead, so exactly one of the two is called per run.
            resultSink.b(null)
        } catch (e: RuntimeException) {
            resultSink.d(e)
        }
    }

    /**
     * Same flow as run0Companion, except the handler comes from an Aggregate. The unused third
     * slot holds the empty map set by the kind-1 constructor.
     */
    private fun run1Transform() {
        val keyLookup = first as Aggregate
        val valueCache = second as Leaf
        @Suppress("UNCHECKED_CAST")
        val resultSink = fourth as k_2
        try {
            keyLookup.handler.onCompose(valueCache)
            resultSink.b(null)
        } catch (e: RuntimeException) {
            resultSink.d(e)
        }
    }

    /**
     * Kinds 2 to 6 only unpack and forward. The slot order differs per module, so values must be
     * stored in exactly the order this branch casts them.
     */
    private fun run2DatePickerModule() {
        DatePickerModule.a(
            first as DatePickerModule,
            second as FragmentManager,
            third as ReadableMap,
            fourth as Promise
        )
    }

    /**
     * Here and in kind 4 the module instance sits in the fourth slot, while kinds 2 and 5 put it
     * in the first.
     */
    private fun run3MaterialDatePickerModule() {
        MaterialDatePickerModule.a(
            first as ReadableMap,
            second as Promise,
            third as FragmentManager,
            fourth as MaterialDatePickerModule
        )
    }

    private fun run4MaterialTimePickerModule() {
        MaterialTimePickerModule.a(
            first as ReadableMap,
            second as Promise,
            third as FragmentManager,
            fourth as MaterialTimePickerModule
        )
    }

    private fun run5TimePickerModule() {
        TimePickerModule.a(
            first as TimePickerModule,
            second as FragmentManager,
            third as ReadableMap,
            fourth as Promise
        )
    }

    /**
     * The String in the second slot is cast as non-null, so a null there fails the cast before the
     * call is made.
     */
    private fun run6ImageStoreManager() {
        ImageStoreManager.a(
            first as ImageStoreManager,
            second as String,
            third as Callback,
            fourth as Callback
        )
    }

    // Releases the surface and clears the view's references to it.
    private fun run7Release() {
        // The future and request captured when this task was built are later compared with the
        // view's current fields, so this branch clears only state that still belongs to this
        // release.
        val view = first as TextureViewImpl
        val surface = second as Surface
        val releaseFuture = third as n_2
        val request = fourth as SurfaceRequest
        Logger.d("TextureViewImpl", "Safe to release surface.")
        // The releaser is notified and then set to null, so a later run or another release of the
        // same view does not call it again.
        val releaser = view.releaser
        if (releaser != null) {
            releaser.onReleased()
            view.releaser = null
        }
        // The surface is released in every case, even if the view has since moved on to a newer
        // future or request.
        surface.release()
        // Identity checks keep a newer future or request set on the view after this task was built
        // from being wiped. For example, if a fresh request replaced the captured one,
        // view.request keeps the fresh one.
        if (view.releaseFuture === releaseFuture) {
            view.releaseFuture = null
        }
        if (view.request === request) {
            view.request = null
        }
    }

    /**
     * First, second and fourth are nullable casts and pass null through. The view implementation
     * in the third slot must be present.
     */
    private fun run8DevLoading() {
        DefaultDevLoadingViewImplementation.a(
            first as Int?,
            second as Int?,
            third as DefaultDevLoadingViewImplementation,
            fourth as String?
        )
    }

    /**
     * All four values are cast as non-null, including the bundle-loader callback, which is a
     * nested type of DevSupportManagerBase.
     */
    private fun run9DevSupportBase() {
        DevSupportManagerBase.k(
            first as DevSupportManagerBase,
            second as String,
            third as File,
            fourth as DevSupportManagerBase.CallbackWithBundleLoader
        )
    }

    /**
     * The third and fourth slots are cast only to raw Map and List, so their element types are not
     * checked here.
     */
    private fun run10Persist() {
        UserMetadata.c(
            first as UserMetadata,
            second as String,
            third as Map<*, *>,
            fourth as List<*>
        )
    }

    // Passes the work id to every listener, then hands them to the scheduler.
    private fun run11StartWork() {
        // The unchecked cast is not verified element by element. A list holding a non-Scheduler
        // fails only when the loop reaches that element.
        @Suppress("UNCHECKED_CAST")
        val listeners = first as List<Scheduler>
        val key = second as WorkGenerationalId
        val ctx = third as Configuration
        val database = fourth as WorkDatabase
        // All listeners receive cancel for this id before the same list is passed to
        // Schedulers.schedule.
        for (listener in listeners) {
            // Only the workSpecId part of the generational id is passed on; the rest of key is not
            // used.
            listener.cancel(key.workSpecId)
        }
        // An empty listener list makes the loop a no-op, and schedule is still reached with that
        // empty list.
        Schedulers.schedule(ctx, database, listeners)
    }

    /**
     * All four slots are cast as non-null, including the String in the fourth slot.
     */
    private fun run12Ier() {
        SDKLicenseErrorHandlerImpl.ier(
            first as SDKLicenseErrorHandlerImpl,
            second as LicenseStatus,
            third as Feature,
            fourth as String
        )
    }

    /**
     * Kinds 13 and 14 use the same slot layout: a View, a RectF, the polygons view and a raw
     * ArrayList. They differ only in the static helper they call.
     */
    private fun run13StaticView() {
        BarcodePolygonsStaticView.a(
            first as View,
            second as RectF,
            third as BarcodePolygonsStaticView,
            fourth as ArrayList<*>
        )
    }

    private fun run14PolygonsView() {
        BarcodePolygonsView.f(
            first as View,
            second as RectF,
            third as BarcodePolygonsView,
            fourth as ArrayList<*>
        )
    }

    /**
     * The byte array in the fourth slot is forwarded without being copied here.
     */
    private fun run15Handle() {
        dor.dor(
            first as CameraView,
            second as AtomicBoolean,
            third as dor,
            fourth as ByteArray
        )
    }

    // Invokes the target method with a proxy of the listener interface as callback.
    private fun run16CallClassOrder() {
        // The slots hold the call owner, a completion Runnable for the proxy handler, and the args
        // and converters from which the call parameters are built.
        val owner = first as ProxyCall
        val completion = second as Runnable
        val bridgeTypes = third as Args
        val bridgeConverters = fourth as ArrayList<*>

        // The class-level isCrashing check aborts before anything is built. A second, per-owner
        // check further down decides only whether the receiver instance is fetched.
        if (SafeUtil.isCrashing(ProxyCall::class.java)) return
        try {
            val iface = owner.listenerInterface
            // The proxy implements only the owner's listenerInterface and is created through that
            // interface's class loader. Calls on it go to a ProxyHandler that gets the bare
            // completion Runnable and the flag 0.
            val proxy = Proxy.newProxyInstance(
                iface.classLoader,
                arrayOf<Class<*>>(iface),
                ProxyHandler(owner, completion, 0)
            )
            val objs = owner.paramsFactory.create(bridgeTypes, bridgeConverters)
            val targetClass = owner.targetClass
            val targetMethod = owner.targetMethod
            // instance stays null if the owner is already marked as crashing or its getter throws.
            // The target is then invoked with a null receiver rather than skipped.
            var instance: Any? = null
            if (!SafeUtil.isCrashing(owner)) {
                try {
                    instance = owner.instance
                } catch (e: Throwable) {
                    // A failure while reading instance is recorded against the owner and does not
                    // stop the invocation below.
                    SafeUtil.handleThrowable(owner, e)
                }
            }
            InAppPurchaseUtils.invokeMethod(targetClass, targetMethod, instance, objs, proxy)
        } catch (e: Throwable) {
            // Any throwable from proxy creation, parameter building or the invocation is recorded
            // under the ProxyCall class and is not rethrown.
            SafeUtil.handleThrowable(ProxyCall::class.java, e)
        }
    }

    // Same as above, but skipped when no parameters could be built.
    private fun run17CallClassOrder() {
        val owner = first as ProxyCallB
        val completion = second as Runnable
        val bridgeTypes = third as Args
        val bridgeConverters = fourth as ArrayList<*>

        if (SafeUtil.isCrashing(ProxyCallB::class.java)) return
        try {
            val iface = owner.listenerInterface
            // Unlike kind 16, the completion is wrapped in a one-element array and the handler
            // gets the flag 1.
            val proxy = Proxy.newProxyInstance(
                iface.classLoader,
                arrayOf<Class<*>>(iface),
                ProxyHandler(owner, arrayOf<Any?>(completion), 1)
            )
            // buildParams may return null. In that case nothing is invoked and the proxy built
            // above is simply discarded.
            val objs = owner.buildParams(bridgeTypes, bridgeConverters)
            if (objs != null) {
                val targetClass = owner.targetClass
                val targetMethod = owner.targetMethod
                var instance: Any? = null
                if (!SafeUtil.isCrashing(owner)) {
                    try {
                        instance = owner.instance
                    } catch (e: Throwable) {
                        SafeUtil.handleThrowable(owner, e)
                    }
                }
                InAppPurchaseUtils.invokeMethod(targetClass, targetMethod, instance, objs, proxy)
            }
        } catch (e: Throwable) {
            // Failures here are recorded under ProxyCallB, the same class that the entry check
            // passes to isCrashing.
            SafeUtil.handleThrowable(ProxyCallB::class.java, e)
        }
    }

    // Predicts the button type and processes it unless it is "other".
    private fun run18DetectButtonType_() {
        // The first slot is the JSON handed to extractFeatures, the second the button text, and
        // the fourth the channel under which the prediction is logged.
        val native = first as JSONObject
        val buttonText = second as String
        val detector = third as ButtonDetector
        val channel = fourth as String

        if (SafeUtil.isCrashing(ButtonDetector::class.java)) return
        try {
            try {
                // The language is lowercased with the default locale before both feature
                // extraction and text building use it.
                val lang = LanguageHelper.getLanguage(AppContext.get()).lowercase(Locale.getDefault())

                val className = Detector.extractFeatures(lang, native)
                val buttonTextLowerCase = Detector.buildText(buttonText, detector.viewName, lang)

                // A null className from extractFeatures means no prediction is attempted and
                // nothing is logged.
                if (className != null) {
                    // Both input arrays have one element, so only predictions[0] is read.
                    val predictions =
                        Classifier.predict(2, arrayOf(className), arrayOf(buttonTextLowerCase))
                    if (predictions != null) {
                        val assignedTypeText = predictions[0]
                        // Every non-null prediction, "other" included, is logged before the filter
                        // below.
                        PredictionHistory.logPrediction(channel, assignedTypeText)
                        if (assignedTypeText != "other") {
                            ButtonDetector.processedIds
                            Detector.processEvent(assignedTypeText, buttonText, className)
                        }
                    }
                }
            } catch (e: Exception) {
                // prediction failures are ignored
            }
        } catch (e: Throwable) {
            // The inner catch swallows every Exception, so only Errors and other non-Exception
            // throwables reach this handler.
            SafeUtil.handleThrowable(ButtonDetector::class.java, e)
        }
    }

    private fun run19OnCaptureCompleted_() {
        // Kinds 19 to 21 forward a camera2 capture event unchanged to the wrapped callback. The
        // cast of callback to CaptureCallback fails if the listener wraps any other type.
        val captureSession = first as CaptureListener
        val context = second as CameraCaptureSession
        val param = third as CaptureRequest
        val proxyHmap = fourth as TotalCaptureResult
        (captureSession.callback as CameraCaptureSession.CaptureCallback)
            .onCaptureCompleted(context, param, proxyHmap)
    }

    /**
     * Progress variant: the partial CaptureResult is forwarded, not a TotalCaptureResult.
     */
    private fun run20OnCaptureProgressed() {
        val captureSession = first as CaptureListener
        val context = second as CameraCaptureSession
        val param = third as CaptureRequest
        val proxyHmap = fourth as CaptureResult
        (captureSession.callback as CameraCaptureSession.CaptureCallback)
            .onCaptureProgressed(context, param, proxyHmap)
    }

    /**
     * Failure variant: the CaptureFailure takes the place of a result.
     */
    private fun run21OnCaptureFailed_() {
        val captureSession = first as CaptureListener
        val context = second as CameraCaptureSession
        val param = third as CaptureRequest
        val proxyHmap = fourth as CaptureFailure
        (captureSession.callback as CameraCaptureSession.CaptureCallback)
            .onCaptureFailed(context, param, proxyHmap)
    }

    /**
     * The PDF arguments, image extractor, result delegate and scanner are forwarded in that order.
     */
    private fun run22Detect() {
        SBDetectBarcodes.detectOnPdfPages(
            first as SBDetectBarcodesOnPdfArguments,
            second as PdfImagesExtractor,
            third as SBResultDelegate,
            fourth as BarcodeScanner
        )
    }

    /**
     * Reached for kind 23 and for every other kind the when above does not list.
     */
    private fun run23Persist() {
        DefaultScheduler.b(
            first as DefaultScheduler,
            second as TransportContext,
            third as TransportScheduleCallback,
            fourth as EventInternal
        )
    }
}
