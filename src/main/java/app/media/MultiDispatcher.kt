/*
 * Bundles many unrelated callback roles into one type: the integer kind picked by each constructor
 * decides which role an instance plays, and the untyped slots primary and secondary hold the
 * objects that role works on. Each constructor fixes kind and fills the slots with matching types,
 * and each interface method casts the slots back to those types, so calling a method meant for
 * another role fails with ClassCastException. The roles include a memory cache split between a
 * strong LRU and a weak cache, camera capture-result readers, keyed write-lock release, file
 * locking, bitmap-config adjustment for image options, push HTTP response handling, lazy-layout
 * slot reuse and camera observer registration. Only onSuccess, onFailure(Throwable) and toString
 * branch on kind themselves; the other methods assume the slots were filled by the matching
 * constructor. The companion adds static helpers for animated decoding, extension mode names and
 * reading an arch-plus-names record from a stream.
 */
package app.media

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureResult
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ProcessingException
import extensions.ExtensionCameraFilter
import layout.LazyLayoutItemContentFactory
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import app.handlers.DelegatingAdapter
import app.push2.ComposeSlotUtils
import app.push3.ConnectionManager as PushManager
import app.push3.PushMessageHandler
import app.push3.ResponseCallback
import bitmap.AnimatedDrawableResource
import bitmap.BufferedStream
import com.bumptech.glide.load.resource.bitmap.Downsampler
import camera.AeState
import camera.AfState
import camera.AwbState
import camera.CameraObservable
import camera.CameraObserver
import camera.CaptureResultInfo
import androidx.camera.core.impl.CaptureStage
import camera.ObserverAdapter
import app.dispatch.DispatchRunnable as ObserverSwapTask
import androidx.camera.core.impl.TagBundle
import capture.CaptureBundleState
import capture.CaptureCallbacks
import capture.CaptureError
import capture.CaptureRequest
import capture.CaptureRunnable
import capture.RequestProcessor
import checks.Conditions
import coil.memory.MemoryCache
import androidx.collection.ArrayMap
import com.bumptech.glide.load.data.DataFetcher
import com.facebook.FacebookException
import com.facebook.drawee.drawable.OrientedDrawable
import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.soloader.NoBaseApkException
import com.facebook.soloader.SoSource
import com.google.crypto.tink.shaded.protobuf.a_2
import com.reactnativecommunity.geolocation.l_2
import core.CameraProvider
import core.CameraSelection
import core.MainExecutors
import androidx.camera.core.SurfaceRequest
import decoding.DecodeOptions
import diagnostics.ApkDiagnostics
import drawables.DrawableFactory
import engine.SourceGenerator
import executors.SerialWorkTaskExecutor
import executors.WorkTaskExecutor
import extensions.ExtenderFactory
import exif.ExifDataBuilder
import format.Appends
import androidx.camera.core.impl.utils.futures.FutureCallback
import geometry.Matrix3
import geometry.MatrixSource
import graph.MeRequestCallback
import graphics.BitmapSizes
import hardware.BitmapConfigs
import hardware.HardwareBitmapService
import hardware.HardwareBitmapSupport
import hardware.LimitedHardwarePolicy
import ie.imobile.extremepush.api.model.InboxBadge
import images.BitmapImage
import images.CloseableImage
import images.StaticBitmapImage
import imaging.ExtrasAccess
import imaging.ExtrasMap
import imaging.LoaderState
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.nio.BufferUnderflowException
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import layout.SlotIdsSet
import layout.SlotReusePolicy
import locking.WriteLock
import logging.CameraLog
import memory.InternalValue
import memory.StrongCache
import memory.StrongLruCache
import memory.WeakCache
import model.LoadData
import nodes.ProcessorHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import policy.FixedHardwarePolicy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import preview.StateObserver
import preview.TextureCallbacks
import provider.CameraRepository
import push.BusProvider
import push.Logger2
import com.facebook.soloader.recovery.RecoveryStrategy
import coil.request.ErrorResult
import request.ImageRequest
import request.ImageRequestKeys
import request.ImageRequestListener
import request.Options
import size.Size
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.bumptech.glide.util.Preconditions
import surface.OutputTargets
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceProcessor
import text.StringHelpers
import threads.ThreadChecks
import com.facebook.imagepipeline.systrace.FrescoSystrace
import tracking.CaptureTracker
import ui.ScopeFunction
import ui.ScopeReceiver
import utils.BitmapConfigUtils
import utils.MapUtils
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.utils.StopWorkRunnable

open class MultiDispatcher : FutureCallback<Any?>, CameraObservable, StrongCache, DataFetcher.DataCallback<Any?>,
    ImageRequestListener, ScopeFunction, Downsampler.DecodeCallbacks, CaptureResultInfo, DrawableFactory, ResponseCallback,
    Callback, SlotReusePolicy, MeRequestCallback, RecoveryStrategy {

    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * First untyped slot, whose type depends on kind: for example a View for kind 0, a WeakCache
     * for kind 4 and the lock-file path for kind 11. Methods cast it without checking kind.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot: for example the StrongLruCache for kind 4, the read-only name list for
     * kind 27, and for kind 11 the FileChannel once lockFile has succeeded.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Generic constructor for roles that need no setup. The arguments come in the order secondary,
     * then primary, which is the reverse of the field order.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Generic constructor taking primary first; the flag argument does not reach either slot.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 27 record built by readFromStream. The list is wrapped as a read-only view, so writes
     * through secondary fail, while later changes to the passed ArrayList still show through it.
     */
    constructor(arch: String, libraries: ArrayList<String>) {
        kind = 27
        primary = arch
        secondary = Collections.unmodifiableList(libraries)
    }

    /**
     * Kind 21 push callback. The context is held weakly, so this object does not keep it alive;
     * handleErrorResponse and onResponse2 skip their context work once it is collected.
     */
    constructor(context: Context, callback: ResponseCallback) {
        kind = 21
        primary = WeakReference(context)
        secondary = callback
    }

    /**
     * Kind 11 file lock: the path gains a suffix, so "cache/db" becomes "cache/db.lck". secondary
     * stays null until lockFile opens the channel, and lockFile uses that null as its "not yet
     * locked" test.
     */
    constructor(path: String) {
        kind = 11
        primary = path + ".lck"
    }

    /**
     * Kind 18: the hardware policy is picked from the SDK level. For example, SDK 28 with the
     * block flag unset gives FixedHardwarePolicy(true, 3), SDK 26 or 27 gives
     * LimitedHardwarePolicy, and SDK 25 or a set block flag gives FixedHardwarePolicy(false, 3).
     */
    constructor(loaderState: LoaderState) {
        kind = 18
        primary = loaderState
        val sdk = Build.VERSION.SDK_INT
        val blocked = HardwareBitmapSupport.isBlocked
        secondary = if (sdk >= 26 && !blocked) {
            if (sdk != 26 && sdk != 27) FixedHardwarePolicy(true, 3) else LimitedHardwarePolicy()
        } else {
            FixedHardwarePolicy(false, 3)
        }
    }

    /**
     * Kind 9 keeps the source in secondary and leaves primary null, while toString formats primary
     * as the Matrix3.
     */
    constructor(source: MatrixSource) {
        kind = 9
        secondary = source
    }

    /**
     * Kinds 8, 16, 19, 20 and 26 get their own slot contents, and every other kind gets a
     * MutableLiveData plus a HashMap. addObserver and removeObserver cast secondary to a HashMap,
     * which the default branch and kind 26 supply. Kinds 19 and 20 leave both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                // releaseLock reads this map of keys to WriteLock, and the DelegatingAdapter's
                // target as its queue of recycled locks.
                primary = HashMap<Any, Any>()
                secondary = DelegatingAdapter(3)
            }
            16 -> {
                primary = AtomicReference<Any?>()
                secondary = ArrayMap<Any, Any>(0)
            }
            19 -> {
                primary = null
                secondary = null
            }
            20 -> {
            }
            26 -> {
                primary = WeakHashMap<Any, Any>()
                secondary = HashMap<Any, Any>()
            }
            else -> {
                primary = MutableLiveData<Any?>()
                secondary = HashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 28: startWork uses the processor and the executor, which must be a
     * SerialWorkTaskExecutor at run time.
     */
    constructor(processor: Processor, workTaskExecutor: WorkTaskExecutor) {
        kind = 28
        primary = processor
        secondary = workTaskExecutor
    }

    /**
     * Kind 4 memory cache. The strong LRU holds bitmaps that fit its max size, and set sends
     * larger ones to the weak cache in primary; this instance is passed to the LRU constructor.
     */
    constructor(maxSize: Int, weakCache: WeakCache) {
        kind = 4
        primary = weakCache
        secondary = StrongLruCache(maxSize, this)
    }

    /**
     * Kind 0: the InputMethodManager is looked up on the first getInputMethodManager call.
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     */
    constructor(view: View) {
        kind = 0
        primary = view
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Kind 23: hasExtensionMode reads primary as a CameraRepository to list the available cameras.
     */
    constructor(provider: CameraProvider) {
        kind = 23
        primary = provider
        secondary = ExtenderFactory(11)
    }

    /**
     * Kind 24: getSlotsToRetain reuses this map as a per-content-type counter, and areCompatible
     * uses the factory's content types.
     */
    constructor(factory: LazyLayoutItemContentFactory) {
        kind = 24
        primary = factory
        secondary = LinkedHashMap<Any?, Int>()
    }

    /**
     * secondary is the passthrough stream the decoder read from. If it recorded an exception, the
     * decoded bitmap, if any, goes back to the pool so its memory is reused, and the stored
     * exception is thrown in place of a result.
     */
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap?) {
        val exception = (secondary as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * primary is the LoadData this callback was made for. The result is used only while the
     * generator still holds that same LoadData by identity, so a late callback from an earlier
     * load does nothing.
     */
    override fun onDataReady(data: Any?) {
        val generator = secondary as SourceGenerator
        val loadData = primary as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val strategy = generator.helper.diskCacheStrategy
            // Non-null data that the disk strategy marks cacheable is parked on the generator, and
            // the generator is rescheduled with 2 instead of being handed the data. Null or
            // non-cacheable data goes straight to the callback under the original key.
            if (data != null && strategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = data
                generator.callback.reschedule(2)
                return
            }
            val callback = generator.callback
            val sourceKey = loadData.sourceKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.dataSource, generator.originalKey)
        }
    }

    fun getInputMethodManager(): InputMethodManager {
        // The first call runs the lazy lookup through primary's context, and later calls return
        // the same manager.
        return (secondary as Lazy<*>).value as InputMethodManager
    }

    fun hasExtensionMode(selector: CameraSelection, mode: Int): Boolean {
        // The filters are copied into a new set, so the caller's selector is left unchanged.
        // extensionModeName throws IllegalArgumentException for modes outside 0 to 5 before any
        // camera is queried.
        val set = LinkedHashSet(selector.filters)
        val s1 = extensionModeName(mode)
        val extender = ExtenderFactory.createExtender(mode)
        set.add(ExtensionCameraFilter(s1, extender))

        // Supported when at least one available camera passes the extension filter.
        return !CameraSelection(set).select((primary as CameraRepository).availableCameraInfos()).isEmpty()
    }

    /**
     * Calling this again returns at once once secondary holds a channel. FileChannel.lock blocks
     * until the exclusive lock is granted, and opening a FileOutputStream truncates the file.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String

        if (secondary == null) {
            try {
                val file = File(path)
                val parent = file.parentFile
                if (parent != null) {
                    // Parent directories are created first, so opening the file for output does
                    // not fail because its directory is missing.
                    parent.mkdirs()
                }
                secondary = FileOutputStream(file).channel
                val channel = secondary as FileChannel?
                channel?.lock()
            } catch (e2: Throwable) {
                (secondary as FileChannel?)?.close()
                secondary = null
                throw IllegalStateException(ComposeSlotUtils.surround("Unable to lock file: '", path, "'."), e2)
            }
        }
    }

    /**
     * Does side work based on the code, then forwards the failure to the callback in secondary.
     * Code 401 needs a non-null message, since it is asserted with !!.
     */
    open fun handleErrorResponse(code: Int, e2: IOException?, message: String?) {
        val handler = secondary as ResponseCallback
        if (code == 401) {
            Logger2.logDebug("t", message!!)
        } else if (code == 901) {
            // Code 901 clears the pending-registration flag, lets the manager process its queued
            // requests, and resets the stored device id when the weakly held context is still
            // alive.
            val manager = PushManager.getInstance()
            manager.registrationPending = false
            manager.processPendingRequests()
            val context = (primary as WeakReference<*>).get() as Context?
            if (context != null) {
                b_2.setDeviceId(context, "")
            }
        }
        // Forwarding happens only for -1, -14 and 401, or for any code when the callback is a
        // PushMessageHandler. For example, code 500 with a plain ResponseCallback is never
        // forwarded.
        if (code == -1 || code == -14 || code == 401 || handler is PushMessageHandler) {
            handler.onFailure2(code, message, e2)
        }
    }

    /**
     * Builds Options from the request, working out the final bitmap config and RGB_565 flag and
     * writing only the extras that changed. secondary must be the hardware service from the kind
     * 18 constructor.
     */
    fun buildImageOptions(request: ImageRequest, size: Size): Options {
        val context = request.context
        val scale = request.scale
        val precision = request.precision
        val fileSystem = request.fileSystem
        val memoryCachePolicy = request.memoryCachePolicy
        val diskCachePolicy = request.diskCachePolicy
        val networkCachePolicy = request.networkCachePolicy
        val configKey = ImageRequestKeys.bitmapConfig
        var config = ExtrasAccess.ofRequest(request, configKey) as Bitmap.Config?
        val rgb565Key = ImageRequestKeys.allowRgb565
        val allowRgb565 = ExtrasAccess.ofRequest(request, rgb565Key) as Boolean
        val transformationsKey = ImageRequestKeys.transformations
        // The config counts as valid when the request has no transformations, or when the
        // requested config is in the set that supports transformations.
        val validConfig = (ExtrasAccess.ofRequest(request, transformationsKey) as List<*>).isEmpty() ||
            BitmapConfigs.validTransformationConfigs.contains(ExtrasAccess.ofRequest(request, configKey) as Bitmap.Config?)
        // Only a hardware config can be refused: it is when the request disallows hardware or the
        // service refuses hardware at this size on the main thread. For example, HARDWARE with
        // hardware allowed and the service agreeing stays HARDWARE.
        val hardwareAllowed = !(BitmapConfigUtils.isHardware(ExtrasAccess.ofRequest(request, configKey) as Bitmap.Config?) &&
            (BitmapConfigUtils.isHardware(ExtrasAccess.ofRequest(request, configKey) as Bitmap.Config?) &&
                !(ExtrasAccess.ofRequest(request, ImageRequestKeys.allowHardware) as Boolean) ||
                !(secondary as HardwareBitmapService).allowHardwareMainThread(size)))
        if (!validConfig || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 stays allowed only when the request allows it, has no transformations and the
        // resolved config is not ALPHA_8.
        val keepRgb565 = allowRgb565 && (ExtrasAccess.ofRequest(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        // Request extras are added after the defaults, so a key present in both takes the
        // request's value.
        val extras = (request.defaults.extras.map + request.extras.map).toMutableMap()
        // Only changed values are written. A config that changed to null removes the key, leaving
        // the default behaviour to whoever reads the options.
        if (config != ExtrasAccess.ofRequest(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras[configKey] = config
            } else {
                extras.remove(configKey)
            }
        }
        if (keepRgb565 != ExtrasAccess.ofRequest(request, rgb565Key) as Boolean) {
            extras[rgb565Key] = keepRgb565
        }
        // The disk cache key is passed as null here; forceArgb8888 copies the key from its input
        // instead.
        return Options(
            context, size, scale, precision, null, fileSystem, memoryCachePolicy, diskCachePolicy,
            networkCachePolicy, ExtrasMap(MapUtils.toImmutableMap(extras))
        )
    }

    /**
     * The lock map is in primary and the recycle queue is in secondary's target. The key must be
     * present, or checkNotNull throws, and the lock's interested count must be at least 1.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val obj = (primary as HashMap<String, WriteLock>)[safeKey]
            Preconditions.checkNotNull(obj, "Argument must not be null")
            writeLock = obj as WriteLock
            val count = writeLock.interestedThreads
            if (count < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.interestedThreads
                )
            }
            writeLock.interestedThreads = count - 1
            // When the last interested thread leaves, the entry is removed and its lock is queued
            // for reuse. The identity check guards against the map holding a different lock for
            // the key.
            if (writeLock.interestedThreads == 0) {
                val removed = (primary as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                if (removed != writeLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val adapter = secondary as DelegatingAdapter
                val queue = adapter.target as ArrayDeque<WriteLock>
                // Recycle released locks, keeping at most ten.
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
        }
        // The unlock runs after the instance monitor is released, so threads waking on this lock
        // do not contend for that monitor.
        writeLock.lock.unlock()
    }

    /**
     * Builds a StopWorkRunnable with its flag false and the given reason, and queues it on the
     * serial executor, so these tasks run one at a time in submission order.
     */
    fun startWork(workSpecId: StartStopToken, reason: Int) {
        val executor = secondary as WorkTaskExecutor
        val task = StopWorkRunnable(primary as Processor, workSpecId, false, reason)
        (executor as SerialWorkTaskExecutor).serialExecutor.execute(task)
    }

    /**
     * When the options ask for a hardware config and the service refuses hardware on a worker
     * thread, returns a copy set to ARGB_8888 that keeps every other field, including the disk
     * cache key. Otherwise the same instance is returned.
     */
    fun forceArgb8888(options: Options): Options {
        var extras = options.extras
        val configKey = ImageRequestKeys.bitmapConfig
        val changed: Boolean
        if (BitmapConfigUtils.isHardware(ExtrasAccess.ofOptions(options, configKey) as Bitmap.Config?) &&
            !(secondary as HardwareBitmapService).allowHardwareWorkerThread()
        ) {
            val map = extras.map.toMutableMap()
            map[configKey] = Bitmap.Config.ARGB_8888
            extras = ExtrasMap(MapUtils.toImmutableMap(map))
            changed = true
        } else {
            changed = false
        }
        if (changed) {
            return Options(
                options.context, options.size, options.scale, options.precision, options.diskCacheKey,
                options.fileSystem, options.memoryCachePolicy, options.diskCachePolicy,
                options.networkCachePolicy, extras
            )
        }
        return options
    }

    override fun getTagBundle(): TagBundle {
        return primary as TagBundle
    }

    /**
     * Level 40 and above empties the strong cache. Levels 10 to 19 halve it, so a size of 100 is
     * trimmed to 50. Every other level leaves the cache untouched, and the weak cache in primary
     * is never trimmed here.
     */
    override fun trimMemory(level: Int) {
        val cache = secondary as StrongLruCache
        if (level >= 40) {
            cache.evictAll()
            return
        }
        if (10 <= level && level < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * The default EXIF fields are written first, then overwritten with values from the capture
     * result in secondary; each field is written only when the result has that key.
     */
    override fun populateExifData(builder: ExifDataBuilder) {
        val result = secondary as CaptureResult
        super<CaptureResultInfo>.populateExifData(builder)
        // The orientation read alone is guarded, so a BufferUnderflowException here only logs and
        // the remaining fields are still filled.
        try {
            val orientation = result.get(CaptureResult.JPEG_ORIENTATION)
            if (orientation != null) {
                builder.setOrientationDegrees(orientation)
            }
        } catch (e: BufferUnderflowException) {
            CameraLog.warn("C2CameraCaptureResult", "Failed to get JPEG orientation.")
        }
        val exposure = result.get(CaptureResult.SENSOR_EXPOSURE_TIME)
        if (exposure != null) {
            builder.setExposureTimeNanos(exposure)
        }
        val aperture = result.get(CaptureResult.LENS_APERTURE)
        if (aperture != null) {
            builder.setAttribute("FNumber", aperture.toString(), builder.attributes)
        }
        val sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY)
        if (sensitivity != null) {
            val boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST)
            builder.setIso(if (boost != null) sensitivity * (boost / 100.0f).toInt() else sensitivity)
        }
        val focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH)
        if (focalLength != null) {
            builder.setFocalLength(focalLength)
        }
        // AWB mode 0, which is off in camera2, is written as 2, and every other mode as 1.
        val awbMode = result.get(CaptureResult.CONTROL_AWB_MODE)
        if (awbMode != null) {
            builder.setWhiteBalanceMode(if (awbMode == 0) 2 else 1)
        }
    }

    /**
     * For example, with a max size of 100 a bitmap sized 120 skips the strong cache. Any older
     * strong entry under the same key is removed, so get cannot return a stale bitmap, and the
     * bitmap goes to the weak cache.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache = secondary as StrongLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, InternalValue(bitmap, extras, size))
            return
        }
        cache.remove(key)
        (primary as WeakCache).store(key, bitmap, extras, size)
    }

    /**
     * Uses the same identity guard as onDataReady, so failures from a superseded load are dropped.
     * The error is reported under the generator's original key.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = secondary as SourceGenerator
        val loadData = primary as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val callback = generator.callback
            val originalKey = generator.originalKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherFailed(originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * A missing key gives 1. camera2 states 0 and 1 (unavailable and charging) give 2, 2 (ready)
     * gives 3, and 3 and 4 (fired and partial) give 4. Any other value is logged and gives 1.
     */
    override fun getFlashState(): Int {
        val state = (secondary as CaptureResult).get(CaptureResult.FLASH_STATE) ?: return 1
        return when (state) {
            0, 1 -> 2
            2 -> 3
            3, 4 -> 4
            else -> {
                CameraLog.error("C2CameraCaptureResult", "Undefined flash state: $state")
                1
            }
        }
    }

    /**
     * No recovery is attempted. A missing base APK throws NoBaseApkException with diagnostics from
     * secondary appended; otherwise the method logs and returns false.
     */
    override fun recover(error: UnsatisfiedLinkError, sources: Array<SoSource>): Boolean {
        val sourceDir = (primary as Context).applicationInfo.sourceDir
        if (!File(sourceDir).exists()) {
            val builder = a_2.i("Base apk does not exist: ", sourceDir, ". ")
            (secondary as ApkDiagnostics).describeTo(builder)
            throw NoBaseApkException(builder.toString(), error)
        }
        Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: $sourceDir")
        return false
    }

    /**
     * Gives -1 when the result has no sensor timestamp.
     */
    override fun getTimestamp(): Long {
        return (secondary as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L
    }

    /**
     * Prunes slotIds in place so that at most seven ids of each content type remain, keeping the
     * first ones met in iteration order. For example, ten ids of one type keep the first seven and
     * lose the last three. The counter is cleared on each call, and a null content type counts as
     * its own group.
     */
    override fun getSlotsToRetain(slotIds: SlotIdsSet) {
        val counts = secondary as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = slotIds.ids.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (primary as LazyLayoutItemContentFactory).getContentType(slotId)
            var count = counts[contentType] ?: 0
            // Keep at most seven slots of each content type.
            if (count == 7) {
                iterator.remove()
                continue
            }
            count++
            counts[contentType] = count
        }
    }

    /**
     * Static bitmaps are wrapped using the Resources in primary; every other image type goes to
     * the factory in secondary, but only when that factory is present and claims the type, and is
     * null otherwise.
     */
    override fun createDrawable(image: CloseableImage): Drawable? {
        try {
            FrescoSystrace.isTracing()
            if (image is StaticBitmapImage) {
                val bitmapImage = image as BitmapImage
                val drawable = BitmapDrawable(primary as Resources, bitmapImage.bitmap)
                // Orientation is applied when the rotation is neither 0 nor -1, or the EXIF
                // orientation is neither 1 nor 0. For example, rotation 90 gives an
                // OrientedDrawable, while rotation 0 with EXIF 1 gives the plain drawable.
                if (bitmapImage.rotationAngle != 0 && bitmapImage.rotationAngle != -1 ||
                    bitmapImage.exifOrientation != 1 && bitmapImage.exifOrientation != 0
                ) {
                    return OrientedDrawable(drawable, bitmapImage.rotationAngle, bitmapImage.exifOrientation)
                }
                return drawable
            }
            val factory = secondary as DrawableFactory?
            if (factory == null || !factory.supportsImageType(image)) {
                return null
            }
            return (secondary as DrawableFactory).createDrawable(image)
        } finally {
            FrescoSystrace.isTracing()
        }
    }

    /**
     * Adding the same observer again replaces its adapter. The old adapter is deactivated first,
     * so it stops delivering, before the swap of old (possibly null) and new adapter is posted to
     * the main thread. The observer must also be a StateObserver.
     */
    override fun addObserver(executor: Executor, observer: CameraObserver) {
        val observers = secondary as HashMap<CameraObserver, ObserverAdapter>
        synchronized(observers) {
            val previous = observers[observer]
            if (previous != null) {
                previous.active.set(false)
            }
            val adapter = ObserverAdapter(executor, observer as StateObserver)
            observers[observer] = adapter
            MainExecutors.mainThread().execute(ObserverSwapTask(this, 0, previous, adapter))
        }
    }

    override fun getCaptureResult(): CaptureResult {
        return secondary as CaptureResult
    }

    /**
     * camera2 AF states 1 and 3 (passive and active scan) both give SCANNING; values outside 0 to
     * 6 are logged and give UNKNOWN, as does a missing key.
     */
    override fun getAfState(): AfState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return AfState.UNKNOWN
        return when (state) {
            0 -> AfState.INACTIVE
            1, 3 -> AfState.SCANNING
            2 -> AfState.PASSIVE_FOCUSED
            4 -> AfState.LOCKED_FOCUSED
            5 -> AfState.LOCKED_NOT_FOCUSED
            6 -> AfState.PASSIVE_NOT_FOCUSED
            else -> {
                CameraLog.error("C2CameraCaptureResult", "Undefined af state: $state")
                AfState.UNKNOWN
            }
        }
    }

    /**
     * This role claims every image type.
     */
    override fun supportsImageType(image: CloseableImage): Boolean {
        return true
    }

    override fun onUserInfo(userInfo: JSONObject?) {
        val bundle = primary as Bundle
        try {
            val id: String? = userInfo?.getString("id")
            if (id == null) {
                throw IllegalStateException("Required value was null.")
            }
            bundle.putString("user_id", id)
            val date = Date()
            val applicationId = secondary as String
            b5.c_2.a(bundle, applicationId, date)
            throw NullPointerException()
        } catch (e: Exception) {
            FacebookException("Unable to generate access token due to missing user id")
            throw NullPointerException()
        }
    }

    /**
     * secondary must be a one-argument function, and its result is returned unchanged.
     */
    override fun applyFunction(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    override fun onCancel() {
        Log.w("[RNScreens]", "Image loading request cancelled: $secondary")
    }

    /**
     * Network failures report -1, or -2 once retryOnFailure is set (by a failure inside the
     * user-agent interceptor). An unknown host adds a fixed message, and other failures pass null.
     */
    override fun onFailure(call: Call, e2: IOException) {
        val message: String? = if (e2 is UnknownHostException) "{error:unknown host exception}" else null
        if (!retryOnFailure) {
            handleErrorResponse(-1, e2, message)
        } else {
            handleErrorResponse(-2, e2, message)
        }
    }

    /**
     * The body must be JSON whose "code" field is a numeric string. Code 200 passes the full body
     * to the callback in secondary; any other code takes the error path, with the body as the
     * message and no exception.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val body: String = response.body!!.string()
            val code: Int = Integer.parseInt(JSONObject(body).getString("code"))
            if (code == 200) {
                (secondary as ResponseCallback).onResponse2(code, body)
            } else {
                handleErrorResponse(code, null, body)
            }
        } catch (e: Exception) {
            Logger2.logDebug("Response failed", "request failed :${call.request().toString()}\t${e.toString()}")
        }
    }

    /**
     * Kind 1 ignores success, kind 2 finishes the request handle, and kind 10 hands the
     * SurfaceOutput to the processor, only logging a ProcessingException.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
            }
            2 -> {
                (secondary as RequestProcessor).requestHandle.finish()
            }
            10 -> {
                val output = result as SurfaceOutput
                try {
                    ((secondary as ProcessorHolder).processor as SurfaceProcessor).onOutputSurface(output)
                } catch (e: ProcessingException) {
                    CameraLog.errorWithCause(
                        "SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e
                    )
                }
            }
            else -> {
                // Every other kind treats the result as a SurfaceRequest.Result. Result code 3
                // fails the state check with the message shown, before the texture is released.
                Conditions.checkState(
                    (result as SurfaceRequest.Result).resultCode != 3,
                    "Unexpected result from SurfaceRequest. Surface was provided twice."
                )
                CameraLog.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val implementation = (secondary as TextureCallbacks).implementation
                if (implementation.detachedSurfaceTexture != null) {
                    implementation.detachedSurfaceTexture = null
                }
            }
        }
    }

    /**
     * camera2 AWB states 0 to 3 map one-to-one; other values are logged and give UNKNOWN, as does
     * a missing key.
     */
    override fun getAwbState(): AwbState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return AwbState.UNKNOWN
        return when (state) {
            0 -> AwbState.INACTIVE
            1 -> AwbState.METERING
            2 -> AwbState.CONVERGED
            3 -> AwbState.LOCKED
            else -> {
                CameraLog.error("C2CameraCaptureResult", "Undefined awb state: $state")
                AwbState.UNKNOWN
            }
        }
    }

    override fun onError(error: ErrorResult) {
        Log.e("[RNScreens]", StringHelpers.prefixed(primary, "Error loading image: "), error.throwable)
    }

    /**
     * Does nothing once the weakly held context is collected. A message that is not JSON, or has
     * no "badge" field, leaves the badge empty and posts the empty badge.
     */
    override fun onResponse2(code: Int, message: String?) {
        val context = (primary as WeakReference<*>).get() as Context?
        ComposeSlotUtils.logJoined("Caught response: ", message, "t")

        if (context != null) {
            if (!TextUtils.isEmpty(message)) {
                var badge = ""
                try {
                    badge = JSONObject(message).optString("badge", "")
                } catch (e2: JSONException) {
                    Logger2.logException("b", e2)
                } catch (e2: NullPointerException) {
                    Logger2.logException("b", e2)
                }
                // The stored badge defaults to 0 and is compared as text. For example, stored 3
                // with {"badge":"3"} posts the empty badge, while {"badge":"5"} saves 5 and posts
                // the InboxBadge held in secondary.
                var storedBadge = b_2.getInt(context, 0, "SHARED_INBOX_BADGE").toString()
                if (TextUtils.isEmpty(badge) || TextUtils.equals(storedBadge, badge)) {
                    postEmptyInboxBadge()
                } else {
                    b_2.saveInboxBadge(context, badge)
                    BusProvider.getBus().post(secondary as InboxBadge)
                }
            } else {
                postEmptyInboxBadge()
            }
        }
    }

    /**
     * Two slots are compatible when the factory gives them equal content types, and two null types
     * count as equal.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = primary as LazyLayoutItemContentFactory
        return factory.getContentType(slotId) == factory.getContentType(reusableSlotId)
    }

    /**
     * primary must be a two-argument function of scope and value.
     */
    override fun applyScoped(scope: ScopeReceiver, value: Any?): Any? {
        return (primary as (ScopeReceiver, Any?) -> Any?).invoke(scope, value)
    }

    /**
     * Kind 9 prints primary's nine matrix values, space-separated inside brackets, followed by the
     * matrix itself. Every other kind uses Object's default text.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                val matrix = primary as Matrix3?
                var text = "[ "
                if (matrix != null) {
                    for (index in 0 until 9) {
                        text = Appends.appendValue(StringHelpers.startBuilder(text), (primary as Matrix3).values[index], " ")
                    }
                }
                return ComposeSlotUtils.builderWithSuffix(text, "] ").append(primary as Matrix3?).toString()
            }
            else -> return super.toString()
        }
    }

    override fun onObtainBounds() {
        // Under the stream's own lock, the mark limit is set to the current buffer length.
        val stream = primary as BufferedStream
        synchronized(stream) {
            stream.markLimit = stream.buf.size
        }
    }

    /**
     * The failure code and cause are ignored, and an empty badge is posted either way.
     */
    override fun onFailure2(code: Int, message: String?, e: Throwable?) {
        Logger2.logDebug("t", "Failed to retrieve inboxBadge: ")
        postEmptyInboxBadge()
    }

    override fun onGraphError(error: FacebookException?) {
        throw NullPointerException()
    }

    /**
     * Removing an unknown observer does nothing. A known adapter is deactivated first, so it stops
     * delivering before its removal runs on the main thread.
     */
    override fun removeObserver(observer: CameraObserver) {
        val observers = secondary as HashMap<CameraObserver, ObserverAdapter>
        synchronized(observers) {
            val adapter = observers.remove(observer)
            if (adapter != null) {
                adapter.active.set(false)
                MainExecutors.mainThread().execute(CaptureRunnable(8, this, adapter))
            }
        }
    }

    /**
     * camera2 AE states 1 and 5 (searching and precapture) both give SEARCHING; values outside 0
     * to 5 are logged and give UNKNOWN, as does a missing key.
     */
    override fun getAeState(): AeState {
        val state = (secondary as CaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return AeState.UNKNOWN
        return when (state) {
            0 -> AeState.INACTIVE
            1, 5 -> AeState.SEARCHING
            2 -> AeState.CONVERGED
            3 -> AeState.LOCKED
            4 -> AeState.FLASH_REQUIRED
            else -> {
                CameraLog.error("C2CameraCaptureResult", "Undefined ae state: $state")
                AeState.UNKNOWN
            }
        }
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        // Only the strong cache is read here. Each hit returns a new MemoryCache.Value.
        val value = (secondary as StrongLruCache).get(key) as InternalValue?
        if (value != null) {
            return MemoryCache.Value(value.bitmap, value.extras)
        }
        return null
    }

    override fun onFailure(t: Throwable) {
        when (kind) {
            1 -> {
                // Kind 1 must run on the main thread. The tracker is cleared only when the failed
                // request is still its current one by identity, so a failure from an older request
                // changes nothing.
                ThreadChecks.checkMainThread()
                val request = primary as CaptureRequest
                val tracker = secondary as CaptureTracker
                if (request === tracker.currentRequest as CaptureRequest?) {
                    CameraLog.warn("CaptureNode", "request aborted, id=" + (tracker.currentRequest as CaptureRequest).requestId)
                    val listener = tracker.listener as l_2?
                    if (listener != null) {
                        listener.c = null
                    }
                    tracker.currentRequest = null
                }
            }
            // Kind 2 does nothing if the capture bundle was aborted. Otherwise an
            // ImageCaptureException is passed on as it is, and any other throwable is wrapped with
            // ERROR_CAPTURE_FAILED; both are reported against the first capture stage's id before
            // the handle is finished.
            2 -> {
                val processor = secondary as RequestProcessor
                val state = primary as l_2
                if (!(state.c as CaptureBundleState).aborted) {
                    val captureId = ((state.b as ArrayList<*>)[0] as CaptureStage).id
                    if (t is ImageCaptureException) {
                        val forwarder = processor.errorForwarder
                        val error = CaptureError(captureId, t)
                        ThreadChecks.checkMainThread()
                        (forwarder.callbacks as CaptureCallbacks).errorListener.accept(error)
                    } else {
                        val forwarder = processor.errorForwarder
                        val exception = ImageCaptureException(androidx.camera.core.ImageCapture.ERROR_CAPTURE_FAILED, "Failed to submit capture request", t)
                        val error = CaptureError(captureId, exception)
                        ThreadChecks.checkMainThread()
                        (forwarder.callbacks as CaptureCallbacks).errorListener.accept(error)
                    }
                    processor.requestHandle.finish()
                }
            }
            // Kind 10 only logs: a cancellation with targets equal to 2 gives a debug line, and
            // every other case gives a warning with the cause.
            10 -> {
                val targets = (primary as OutputTargets).targets
                if (targets == 2 && t is CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.warnWithCause(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + CameraLog.targetName(targets), t
                    )
                }
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    companion object {
        /**
         * Shared by all instances; onFailure reports -2 instead of -1 while it is set, and nothing
         * in this class sets it.
         */
        @JvmField
        var retryOnFailure: Boolean = false

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): AnimatedDrawableResource {
            // The header listener receives the target width, height and options. Any result that
            // is not an AnimatedImageDrawable fails with IOException rather than being returned as
            // a static image.
            val drawable = ImageDecoder.decodeDrawable(source, DefaultOnHeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedDrawableResource(drawable, 2)
        }

        @JvmStatic
        fun extensionModeName(i1: Int): String {
            val str: String
            if (i1 == 0) {
                str = ":camera:camera-extensions-EXTENSION_MODE_NONE"
            } else if (i1 == 1) {
                str = ":camera:camera-extensions-EXTENSION_MODE_BOKEH"
            } else if (i1 == 2) {
                str = ":camera:camera-extensions-EXTENSION_MODE_HDR"
            } else if (i1 == 3) {
                str = ":camera:camera-extensions-EXTENSION_MODE_NIGHT"
            } else if (i1 == 4) {
                str = ":camera:camera-extensions-EXTENSION_MODE_FACE_RETOUCH"
            } else if (i1 == 5) {
                str = ":camera:camera-extensions-EXTENSION_MODE_AUTO"
            } else {
                throw IllegalArgumentException("Invalid extension mode!")
            }
            return str
        }

        @JvmStatic
        fun postEmptyInboxBadge() {
            // Posts a badge holding an empty weak reference.
            BusProvider.getBus().post(InboxBadge(WeakReference(null)))
        }

        /**
         * Reads an arch id followed by a length-prefixed list of UTF-8 names.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFromStream(stream: InputStream): MultiDispatcher {
            val stream1 = DataInputStream(stream)

            // Arch ids 1 to 4 map to the four ABI names, and any other byte throws
            // RuntimeException.
            val readByte: Int = stream1.readByte().toInt()
            val abi: String
            if (readByte == 1) {
                abi = "arm64-v8a"
            } else if (readByte == 2) {
                abi = "armeabi-v7a"
            } else if (readByte == 3) {
                abi = "x86_64"
            } else if (readByte == 4) {
                abi = "x86"
            } else {
                throw RuntimeException(ComposeSlotUtils.withNumber(readByte, "Unrecognized arch id: "))
            }

            // The count and each name length are big-endian unsigned shorts, masked to 0 to 65535.
            // For example, bytes FF FF give 65535, not -1.
            val nameCount: Int = stream1.readShort().toInt() and 65535
            val names = ArrayList<String>()

            for (i2 in 0..< nameCount) {
                val bs: ByteArray = ByteArray(stream1.readShort().toInt() and 65535)
                // readFully throws EOFException when the stream ends before a name's bytes are
                // complete.
                stream1.readFully(bs)
                names.add(String(bs, StandardCharsets.UTF_8))
            }

            // The result is a kind 27 instance, with the ABI in primary and the read-only names in
            // secondary.
            return MultiDispatcher(abi, names)
        }
    }
}
