/*
 * Runs one of many unrelated callbacks chosen by the integer `two`, using unchecked casts to turn
 * `one`, `another` and `new` into the types that branch expects. Most branches just pass the three
 * values to a static helper. The longer branches swap a LiveData observer, hand a surface request
 * to a surface view, start and finish foreground work for ForegroundProcessor, write a cache
 * entry, remove work rows, load emoji font metadata or make a reflective call through a proxy.
 * Kinds 20 and 19 work as a pair: 20 registers a tracker and attaches a new kind 19
 * DispatchRunnable as the completion listener of its future, and 19 later clears that tracker and
 * notifies the processor's listeners. Invoker kind 13 runs kind 27 inside runInTransaction.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.concurrent.futures.n_2
import androidx.fragment.app.g_2
import androidx.fragment.app.h
import androidx.fragment.app.l_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.WorkDatabase
import app.media.MultiDispatcher
import app.ui.animation.AnimationController
import bridge.BridgeEvent
import bridge.BridgeState
import cache.ResourceCache
import cachekeys.CacheKey
import camera.ObserverAdapter as BarcodeDismissAction
import cleanup.WorkSpecRemover
import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.devsupport.PausedInDebuggerOverlayDialogManager
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.runtime.WorkSpecTagsQuery
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.th3rdwave.safeareacontext.SafeAreaView
import coroutines.CoroutineLaunchers
import dbqueries.RoomQueries
import device.DeviceFlags
import events.ReactEventListener
import androidx.emoji2.text.EmojiCompat
import fontinit.EmojiInitTask
import fontloading.EmojiLoaderCallback
import fontloading.FontRequestProcessor
import fontproviders.EmojiFontProvider
import guards.ReflectionGuard
import io.invertase.firebase.config.UniversalFirebaseConfigModule
import io.gallero.sdk.barcode.ui.BarcodeScanAndCountView
import io.gallero.sdk.barcode.ui.`BarcodeScanAndCountView$initCamera$2`
import io.gallero.sdk.camera.CameraView
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.dor
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.doj
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBExtractFromPdf
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBWrapperExtractFromPdfArguments
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.x
import reflection.ProxyHandler
import reflection.ReflectionArgs
import com.facebook.appevents.iap.InAppPurchaseUtils
import reflection.ReflectionTask
import resources.CloseableResource
import shared.WorkDatabaseQuery
import surface.SurfaceRequest
import util.CommonUtils
import androidx.work.WorkerParameters
import workbase.WorkLog
import workimpl.ForegroundProcessor
import workimpl.ForegroundTracker
import workimpl.TrackerCallback
import androidx.work.impl.ExecutionListener
import workimpl.WorkSpec
import work.StartStopToken as WorkSpecHolder
import workimpl.WorkSpecUtils
import workimpl.WorkerWrapperBuilder
import androidx.work.impl.model.WorkGenerationalId as WorkSpecKey
import workspec.WorkSpecState
import androidx.work.impl.model.WorkGenerationalId

// Runnable that performs one of several merged tasks, selected by the kind passed as `two`.
class DispatchRunnable(
    val one: Any?,
    val two: Int,
    val another: Any?,
    val new: Any?,
) : Runnable {
    /**
     * Every branch returns right after its work. Any value of `two` outside 0 to 28, including a
     * negative one, reaches the reflective branch at the end. A field holding the wrong type for
     * its kind fails with ClassCastException at the cast, before the branch does anything.
     */
    override fun run() {
        when (two) {
            0 -> {
                val dispatcher = one as MultiDispatcher
                // Nullable cast: when there is no earlier observer, nothing is removed and only
                // `next` is attached.
                val previous = another as BarcodeDismissAction?
                val next = new as BarcodeDismissAction
                // observeForever keeps `next` attached without a lifecycle owner until it is
                // removed. LiveData requires this call and removeObserver on the main thread, so
                // this kind has to run there.
                val liveData: LiveData<Any?> = dispatcher.primary as MutableLiveData<Any?>
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(next)
                return
            }
            1 -> {
                SBExtractFromPdf.runExtraction(
                    one as SBWrapperExtractFromPdfArguments,
                    another as PdfImagesExtractor,
                    new as SBResultDelegate,
                )
                return
            }
            2 -> {
                val bridgeState = one as BridgeState
                val whenConnected = another as Runnable
                val otherwise = new as Runnable
                // The connection flag is read when this runs, not when the runnable was built.
                // Exactly one of the two runnables runs, on the current thread.
                if (bridgeState.isConnected) {
                    whenConnected.run()
                } else {
                    otherwise.run()
                }
                return
            }
            3 -> {
                (one as ReactEventListener).dispatch(another as BridgeEvent, new as Map.Entry<*, *>)
                return
            }
            4 -> {
                val deviceFlags = one as DeviceFlags
                val whenEnabled = another as Runnable
                val otherwise = new as Runnable
                // Same shape as kind 2, with the device flag deciding the branch.
                if (deviceFlags.isEnabled) {
                    whenEnabled.run()
                } else {
                    otherwise.run()
                }
                return
            }
            5 -> {
                val sbSurfaceListener = one as AnimationController
                val response = another as SurfaceRequest
                val surfaceListener = new as SurfaceListener
                val surfaceViewImpl = sbSurfaceListener.surface
                surfaceViewImpl.prepare()
                // A surface already marked destroyed means this request is not kept. The flag is
                // reset so the next request goes through, then the request is released and its
                // completer is completed with null.
                if (surfaceViewImpl.surfaceDestroyed) {
                    surfaceViewImpl.surfaceDestroyed = false
                    response.release()
                    response.completer.set(null)
                } else {
                    // Otherwise the request, its listener and its resolution become the view's
                    // pending state, and waitingForSurface is cleared before readiness is checked.
                    surfaceViewImpl.request = response
                    surfaceViewImpl.listener = surfaceListener
                    val size = response.resolution
                    surfaceViewImpl.size = size
                    surfaceViewImpl.waitingForSurface = false
                    // When the view is not ready, the holder's fixed size is set to the requested
                    // width and height, for example 1280 by 720, so that a new surface is created
                    // at that size, as the log line notes.
                    if (!surfaceViewImpl.isReady()) {
                        CommonUtils.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceViewImpl.host.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
                return
            }
            6 -> {
                val fragmentHolder = one as l_2
                val view = another as View
                val animationInfo: h = new as g_2
                fragmentHolder.a.endViewTransition(view)
                animationInfo.a()
                return
            }
            7 -> {
                // This kind through kind 18, and kinds 22 to 26, only cast the three fields and
                // pass them, in the order one, another, new, to a static helper; any result is
                // discarded.
                CustomTabLoginMethodHandler.a(
                    one as CustomTabLoginMethodHandler,
                    another as LoginClient.Request,
                    new as Bundle,
                )
                return
            }
            8 -> {
                NativeAppLoginMethodHandler.a(
                    one as NativeAppLoginMethodHandler,
                    another as LoginClient.Request,
                    new as Bundle,
                )
                return
            }
            9 -> {
                HeadlessJsTaskService.a(
                    one as HeadlessJsTaskContext,
                    another as HeadlessJsTaskConfig,
                    new as HeadlessJsTaskService,
                )
                return
            }
            10 -> {
                ReactInstanceManager.f(
                    one as ReactInstanceManager,
                    another as Array<ReactInstanceEventListener>,
                    new as ReactApplicationContext,
                )
                return
            }
            11 -> {
                PausedInDebuggerOverlayDialogManager.c(
                    one as PausedInDebuggerOverlayDialogManager,
                    another as String,
                    new as DevSupportManager.PausedInDebuggerOverlayCommandListener,
                )
                return
            }
            12 -> {
                CrashlyticsCore.i(one as CrashlyticsCore, another as Throwable, new as Map<String, String>)
                return
            }
            13 -> {
                SessionManager.a(one as SessionManager, another as Context, new as PerfSession)
                return
            }
            14 -> {
                TransportManager.f(one as TransportManager, another as GaugeMetric, new as ApplicationProcessState)
                return
            }
            15 -> {
                TransportManager.c(one as TransportManager, another as TraceMetric, new as ApplicationProcessState)
                return
            }
            16 -> {
                TransportManager.d(
                    one as TransportManager,
                    another as NetworkRequestMetric,
                    new as ApplicationProcessState,
                )
                return
            }
            17 -> {
                ConfigGetParameterHandler.a(
                    one as BiConsumer<String, ConfigContainer>,
                    another as String,
                    new as ConfigContainer,
                )
                return
            }
            18 -> {
                SafeAreaView.b(one as ReentrantLock, another as t_2, new as Condition)
                return
            }
            19 -> {
                val processor = one as ForegroundProcessor
                val resultFuture = another as n_2
                val tracker = new as ForegroundTracker
                // Reschedules unless the worker's result says otherwise.
                var reschedule = true
                try {
                    // The future's value decides whether to reschedule. If the wait is interrupted
                    // or the work threw, the exception is swallowed and reschedule stays true.
                    reschedule = resultFuture.b.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // Kind 20 holds processor.lock while it registers trackers, and this cleanup takes
                // the same lock, so a finish and a start for the same id cannot interleave.
                synchronized(processor.lock) {
                    val key = WorkSpecUtils.toKey(tracker.workSpec)
                    val id = key.workSpecId
                    // This is an identity check: the running entry is removed only if it is still
                    // this tracker, so a tracker registered later under the same id stays in
                    // place.
                    if (processor.runningFor(id) === tracker) {
                        processor.removeRunning(id)
                    }

                    WorkLog.get().log(ForegroundProcessor.TAG, ForegroundProcessor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)

                    // Each listener receives the generational key and the flag in list order,
                    // while the lock is still held.
                    val listeners = processor.listeners
                    for (index in 0 until listeners.size) {
                        (listeners[index] as ExecutionListener).onExecuted(key, reschedule)
                    }
                }
                return
            }
            20 -> {
                val dispatcher = one as MultiDispatcher
                val holder = another as WorkSpecHolder
                val runtimeExtras = new as WorkerParameters.RuntimeExtras?
                val processor = dispatcher.primary as ForegroundProcessor
                val key: WorkSpecKey = holder.id
                val id: String = key.workSpecId
                val list = ArrayList<String>()

                // The WorkSpec state is read in a database transaction. The query also receives
                // `list`, which is then handed unchanged to the worker builder.
                val workSpecState =
                    processor.database.runInTransaction(
                        WorkSpecTagsQuery(processor, list, id),
                    ) as WorkSpecState?
                if (workSpecState == null) {
                    // There is no stored WorkSpec for this id, so the key is stopped and nothing
                    // is registered.
                    WorkLog.get().warn(ForegroundProcessor.TAG, "Didn't find WorkSpec for id $key")
                    processor.stopWork(key)
                } else {
                    synchronized(processor.lock) {
                        val containsProcessor: Boolean =
                            synchronized(processor.lock) {
                                processor.runningFor(id) != null
                            }
                        if (containsProcessor) {
                            // next() assumes the id's holder set is not empty; this branch creates
                            // it with one holder when a tracker starts. That holder's generation
                            // stands for the work that is running.
                            val set = processor.trackers[id] as MutableSet<WorkSpecHolder>
                            // A matching generation means the running work was started again, so
                            // the holder joins the set. For example, with generation 2 running, a
                            // key of generation 2 is added, while a key of generation 3 is
                            // stopped.
                            if (set
                                    .iterator()
                                    .next()
                                    .id
                                    .generation ==
                                key.generation) {
                                set.add(holder)
                                WorkLog.get().log(
                                    ForegroundProcessor.TAG,
                                    "Work $key is already enqueued for processing",
                                )
                            } else {
                                processor.stopWork(key)
                            }
                            return
                        }
                        // Nothing is running, but the stored generation differs from the requested
                        // one (for example stored 4, key 3), so the key is stopped instead of
                        // started.
                        if (workSpecState.generation != key.generation) {
                            processor.stopWork(key)
                            return
                        }
                        val builder =
                            WorkerWrapperBuilder(
                                processor.context,
                                processor.configuration,
                                processor.taskExecutor,
                                processor,
                                processor.database,
                                workSpecState,
                                list,
                            )
                        // Runtime extras are optional; without them the builder keeps its own
                        // value.
                        if (runtimeExtras != null) {
                            builder.runtimeExtras = runtimeExtras
                        }

                        val tracker = ForegroundTracker(builder)
                        val trackerDispatcher = tracker.builder.dispatcher
                        val job = CoroutineLaunchers.newJob()
                        // The tracker's work is launched on its builder's dispatcher combined with
                        // a fresh job.
                        val future: n_2 =
                            CommonUtils.launchFuture(
                                b_2.T(trackerDispatcher, job),
                                TrackerCallback(tracker, null),
                            )
                        // Completion is handled by a kind 19 DispatchRunnable on the task
                        // executor. It reads this future, clears the running entry and notifies
                        // listeners.
                        future.addListener(
                            DispatchRunnable(processor, 19, future, tracker),
                            processor.taskExecutor.executor,
                        )
                        // Both maps are filled while the lock is still held, after the listener is
                        // attached. If the future finishes early, kind 19 waits on the lock until
                        // these entries exist.
                        processor.running.put(id, tracker)
                        val hashSet = HashSet<WorkSpecHolder>()
                        hashSet.add(holder)
                        processor.trackers.put(id, hashSet)
                    }
                    WorkLog.get()
                        .log(
                            ForegroundProcessor.TAG,
                            ForegroundProcessor::class.java.simpleName +
                                ": processing " +
                                key,
                        )
                }
                return
            }
            21 -> {
                val cache = one as ResourceCache
                val key = another as CacheKey
                val resource = new as CloseableResource?
                val releaser = cache.releaser
                try {
                    // The entry is written first. The finally block releases and then closes the
                    // resource whether or not writeEntry throws.
                    cache.writeEntry(key, resource)
                } finally {
                    releaser.release(key, resource!!)
                    resource.close()
                }
                return
            }
            22 -> {
                UniversalFirebaseConfigModule.d(
                    one as HashMap<String, Any>,
                    another as FirebaseApp,
                    new as TaskCompletionSource<Void>,
                )
                return
            }
            23 -> {
                `BarcodeScanAndCountView$initCamera$2`.a(
                    one as BarcodeScanAndCountView,
                    another as ImageRef,
                    new as CaptureInfo,
                )
                return
            }
            24 -> {
                dor.dor(one as dor, another as CameraView, new as ByteArray)
                return
            }
            25 -> {
                GalleroCameraXView.dor(one as ListenableFuture<*>, another as GalleroCameraXView, new as doj)
                return
            }
            26 -> {
                GalleroCameraXView.dor(one as ListenableFuture<*>, another as x, new as GalleroCameraXView)
                return
            }
            27 -> {
                val database = one as WorkDatabase
                val name = another as String
                val workSpec = new as WorkSpec
                val workSpecDao = database.workSpecDao()
                // Ids come from the query built from `name`. Each one is passed with workSpec to
                // the remover, and an empty result removes nothing. Invoker kind 13 runs this
                // inside runInTransaction, so all removals commit or fail together.
                val dependentWorkIds =
                    RoomQueries.perform(database, true, false, WorkDatabaseQuery(name, 14)) as List<String>
                for (workSpecId in dependentWorkIds) {
                    WorkSpecRemover.remove(workSpec, workSpecId)
                }
                return
            }
            28 -> {
                val initTask = one as EmojiInitTask
                val callback = another as EmojiCompat.MetadataRepoLoaderCallback
                val executor = new as ThreadPoolExecutor
                try {
                    val providerInfo = EmojiFontProvider.create(initTask.fontRequest)
                    // A missing font provider is turned into an exception, so it takes the same
                    // failure path as any other error below.
                    if (providerInfo == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val processor = providerInfo.context as FontRequestProcessor
                    // The executor is stored on the processor under its lock before load is
                    // called, so it is in place when loading begins.
                    synchronized(processor.lock) { processor.executor = executor }
                    (providerInfo.context as EmojiCompat.MetadataRepoLoader).load(
                        EmojiLoaderCallback(callback, executor),
                    )
                } catch (unused: Throwable) {
                    // Any Throwable, from the provider lookup or from load, reports failure to the
                    // callback and shuts the executor down. On success the executor stays running
                    // and is handed to EmojiLoaderCallback with the callback.
                    callback.onFailed(unused)
                    executor.shutdown()
                }
                return
            }
            else -> {
                val task = one as ReflectionTask
                val args = another as ReflectionArgs
                val callback = new as Runnable
                // When the ReflectionTask class is blocked, nothing runs, not even `callback`.
                if (!ReflectionGuard.isBlocked(ReflectionTask::class.java)) {
                    try {
                        val interfaces = arrayOf<Class<*>>(task.iface)
                        // The dynamic proxy implements task.iface through that interface's class
                        // loader and routes every call to a ProxyHandler holding the task, args
                        // and callback. It is then passed as the last argument of the reflective
                        // call.
                        val proxy: Any = Proxy.newProxyInstance(
                            interfaces[0].classLoader,
                            interfaces,
                            ProxyHandler(
                                task,
                                args,
                                callback,
                            ),
                        )
                        val clazz = task.clazz
                        val method = task.method
                        // caller is read only for a task that is not blocked. A blocked task or a
                        // failing read leaves it null, and the read failure is reported against
                        // the task.
                        val blocked = ReflectionGuard.isBlocked(task)
                        var caller: Any? = null
                        if (!blocked) {
                            try {
                                caller = task.caller
                            } catch (throwable: Throwable) {
                                ReflectionGuard.report(task, throwable)
                            }
                        }
                        InAppPurchaseUtils.invokeMethod(
                            clazz,
                            method,
                            caller,
                            args.argument,
                            proxy,
                        )
                    } catch (throwable2: Throwable) {
                        // Any Throwable from proxy creation through the invocation is reported
                        // against the ReflectionTask class and is not rethrown.
                        ReflectionGuard.report(ReflectionTask::class.java, throwable2)
                    }
                }
                return
            }
        }
    }
}
