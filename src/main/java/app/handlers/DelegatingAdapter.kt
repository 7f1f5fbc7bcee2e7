/*
 * Gives one class many unrelated roles. The constructor that is called sets kind and stores the
 * object the role needs in target. Each interface method then casts target to the type its role
 * expects, so calling a method meant for another role fails with a cast exception. The roles cover
 * parsing downloaded Lottie animations through a NetworkCache, building stream-sharing use-case
 * options, keeping start/stop tokens per generational work id, handling inbox responses,
 * rescheduling stored notifications, releasing a failed capture session and checking fingerprint
 * hardware. onSuccess and onFailure also branch on kind 24, so kinds must match the target they
 * were built with.
 */
package app.handlers

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.A_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.x
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import animation.Animations
import animation.FloatAnimationSpec
import animation.FloatSpringSpec
import app.dispatch.CaptureType
import app.dispatch.Config
import app.dispatch.ConfigBuilder
import app.dispatch.MutableOptionsBundle
import app.dispatch.OptionsBundle
import app.dispatch.Quirks
import app.dispatch.ReadableConfig
import app.dispatch.UseCaseConfig
import app.dispatch.UseCaseConfigBuilder
import app.notifee.core.model.NotificationModel
import biometric.AuthenticationDispatcher
import biometric.AuthenticationState
import biometric.ErrorDispatchTask
import cache.CacheKey
import cache.CachedResource
import cache.ResourceCache
import cachework.CacheWorker
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import capture.CaptureSession
import checks.Preconditions
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.facebook.login.v_2
import com.google.common.util.concurrent.FutureCallback
import delay.DelayListener
import diagnostics.LogUtils
import dynamicrange.DefaultDynamicRanges
import dynamicrange.DynamicRangeProfilesHolder
import eventdata.Event
import events.EventListener
import events.EventSource
import androidx.core.util.Consumer
import app.push3.ResponseCallback
import ie.imobile.extremepush.api.model.InboxMessage
import image.ImageCallback
import imaging.ImageResult
import imaging.ImageTarget
import app.push2.ComposeSlotUtils
import lottielog.LottieLogger
import notifications.BundleUtils
import notifications.StoredNotification
import observe.Observer
import org.json.JSONException
import org.json.JSONObject
import push.BusProvider
import push.Logger2
import resource.ResourceData
import scheduling.NotificationScheduler
import streamsharing.StreamSharing
import streamsharing.StreamSharingConfig
import surface.SurfaceUtils
import triggers.TriggerSettings
import usecase.TargetConfig
import work.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * Multi-purpose adapter: [kind] selects the role of an instance and [target] holds the object
 * it works on.
 */
class DelegatingAdapter : ConfigBuilder, ReadableConfig, UseCaseConfigBuilder, ResourceCache, Observer, ResponseCallback, Animations, x, v_2, EventListener, FutureCallback<Any?>, ImageCallback, DelayListener {

    /**
     * Selects the role of this adapter.
     */
    @JvmField
    val kind: Int

    /**
     * The object this adapter works on; its type depends on [kind].
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so any method here that casts target to a non-null type throws until
     * target is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Uses kind 0 and keeps only the cache as target; parseComposition depends on this, because it
     * casts target to NetworkCache.
     */
    constructor(cache: NetworkCache, source: EventSource) {
        this.kind = 0
        this.target = cache
    }

    override fun onNext(value: Any?) {
        value as Event?
        target as EventSource
    }

    override fun onComplete(value: Any?) {
        value as Event?
        target as EventSource
    }

    override fun onError(error: Throwable) {
        LogUtils.warn("ObserverToConsumerAdapter", "Unexpected error in Observable", error)
    }

    /**
     * Picks the format from the content type first, then from the file name with any query string
     * removed. For example "anim.tgs?v=3" becomes "anim.tgs" and is read as gzip, and a null
     * content type falls back to JSON. With a cacheKey, the stream is written to the cache and
     * parsed from that file under fileNameCache. Without one, it is parsed straight from the
     * stream with a null cache key.
     */
    @Throws(IOException::class)
    fun parseComposition(
        context: Context,
        fileNameCache: String,
        inputStream: InputStream,
        fileExt: String?,
        cacheKey: String?
    ): LottieResult<LottieComposition> {
        val cache = target as NetworkCache
        val ext = fileExt ?: "application/json"
        val fileExtension: FileExtension
        val result: LottieResult<LottieComposition>

        // Content types are matched by substring, so a value such as "application/zip;
        // charset=binary" still selects zip. Zip is tested before gzip, and any other type is
        // treated as JSON.
        if (ext.contains("application/zip") ||
            ext.contains("application/x-zip") ||
            ext.contains("application/x-zip-compressed") ||
            fileNameCache.split("\\?".toRegex()).toTypedArray()[0].endsWith(".lottie")
        ) {
            // Handle zip files (.lottie)
            LottieLogger.debug()

            fileExtension = FileExtension.ZIP
            result = if (cacheKey != null) {
                // writeToCache consumes inputStream, so the composition must be read back from the
                // returned file, not from the original stream.
                val file = cache.writeToCache(fileNameCache, inputStream, fileExtension)
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), fileNameCache)
            } else {
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(inputStream), null)
            }
        } else if (ext.contains("application/gzip") ||
            ext.contains("application/x-gzip") ||
            fileNameCache.split("\\?".toRegex()).toTypedArray()[0].endsWith(".tgs")
        ) {
            // Handle gzip files (.tgs or other gzip)
            LottieLogger.debug()

            fileExtension = FileExtension.GZIP
            result = if (cacheKey != null) {
                val file = cache.writeToCache(fileNameCache, inputStream, fileExtension)
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(file)), fileNameCache)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(inputStream), null)
            }
        } else {
            // Default: assume JSON
            LottieLogger.debug()

            fileExtension = FileExtension.JSON
            result = if (cacheKey != null) {
                val file = cache.writeToCache(fileNameCache, inputStream, fileExtension)
                // JSON is reopened by absolute path, while zip and gzip wrap a FileInputStream of
                // the file itself; either way the cached copy is what gets parsed.
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), fileNameCache)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null)
            }
        }

        // Move the temporary cache file to its final name once parsing succeeded
        if (cacheKey != null && result.value != null) {
            // Runs only when a cacheKey was given and parsing produced a value. A failed parse
            // leaves the file under the name built with the true flag.
            val cacheFile = File(
                cache.getCacheDirectory(),
                NetworkCache.buildCacheFileName(fileNameCache, fileExtension, true)
            )
            // Removes every ".temp" in the full path to form the final name; if the path holds
            // none, renamed equals cacheFile.
            val renamed = File(cacheFile.absolutePath.replace(".temp", ""))
            val didRename = cacheFile.renameTo(renamed)
            renamed.toString()
            LottieLogger.debug()
            // A failed rename is only logged; the parsed result is still returned to the caller.
            if (!didRename) {
                LottieLogger.warning("Unable to rename cache file ${cacheFile.absolutePath} to ${renamed.absolutePath}.")
            }
        }
        return result
    }

    /**
     * Both config getters hand back the stored target itself, so they only work when target holds
     * the options bundle.
     */
    override fun getMutableConfig(): MutableOptionsBundle {
        return target as MutableOptionsBundle
    }

    override fun getConfig(): Config {
        return target as OptionsBundle
    }

    override fun onEvent(value: Any?) {
        value as Event?
        target as EventSource
    }

    /**
     * Forwards every update unchanged to the Consumer held in target, with no filtering or null
     * check.
     */
    override fun onUpdate(event: Any?) {
        (target as Consumer<Any?>).accept(event)
    }

    override fun createAdapter(): UseCaseConfig {
        return StreamSharingConfig(OptionsBundle.from(target as MutableOptionsBundle))
    }

    /**
     * Uses kind 6 and checks and completes the options before any config getter can read them.
     */
    constructor(config: MutableOptionsBundle) {
        this.kind = 6
        target = config

        // Rejects a target class other than StreamSharing, then sets the capture type, the
        // target class and, if missing, a generated target name.
        var targetClassValue: Any? = null
        // retrieveOption throws IllegalArgumentException when the option is absent, and that case
        // is treated as "not set".
        try {
            targetClassValue = config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
            // option not set
        }
        val targetClass = targetClassValue as Class<*>?
        if (targetClass != null && targetClass != StreamSharing::class.java) {
            throw IllegalArgumentException(
                "Invalid target class configuration for " +
                        this + ": " + targetClass
            )
        }

        (target as MutableOptionsBundle).insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, CaptureType.STREAM_SHARING)
        val options = target as MutableOptionsBundle
        // Always overwrites the target class, so after the check above it ends up as StreamSharing
        // in every case.
        options.insertOption(TargetConfig.OPTION_TARGET_CLASS, StreamSharing::class.java)
        var targetName: Any? = null
        try {
            targetName = options.retrieveOption(TargetConfig.OPTION_TARGET_NAME)
        } catch (e: IllegalArgumentException) {
            // option not set
        }
        // Keeps any name the caller supplied; only a missing name is replaced by a generated one.
        if (targetName == null) {
            // Yields the canonical class name, a dash and a random UUID, so two configs built
            // without names get different target names.
            val canonicalName = StreamSharing::class.java.canonicalName + "-" + UUID.randomUUID()
            options.insertOption(TargetConfig.OPTION_TARGET_NAME, canonicalName)
        }
    }

    /**
     * Kinds 4, 17, 19 and 20 get the container shown, and every other kind gets an ArrayDeque. The
     * token methods cast target to LinkedHashMap, so of these only kind 19 supports them.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            4 -> HashMap<Any?, Any?>()
            17 -> HashSet<Any?>()
            19 -> LinkedHashMap<Any?, Any?>()
            20 -> AtomicInteger(0)
            else -> {ArrayDeque<Any?>()}
        }
    }

    /**
     * Hands the call to the CacheWorker stored in target with all four arguments unchanged.
     */
    override fun scheduleWork(a: CacheKey, k: ResourceData, d: Map<*, *>, l: Long) {
        (target as CacheWorker).scheduleWork(a, k, d, l)
    }

    override fun getSize(): Long {
        return 0L
    }

    override fun lookup(a: CacheKey?): CachedResource? {
        return null
    }

    override fun contains(a: CacheKey?): Boolean {
        return false
    }

    override fun clear() {}

    override fun onDelay(delayUntil: Long) {}

    override fun onSuccess(result: Any?) {
        when (this.kind) {
            // For kind 24 the result is a list of stored notifications. Any entry missing either
            // byte array is skipped without error.
            24 -> {
                val list = result as List<StoredNotification>
                for (notification in list) {
                    val dataBundle = notification.notificationBytes
                    val messageBundle = notification.triggerBytes
                    if (dataBundle != null && messageBundle != null) {
                        val messageMap = BundleUtils.fromBytes(messageBundle)
                        val dataMap = BundleUtils.fromBytes(dataBundle)
                        val model = NotificationModel(dataMap)
                        // Only entries whose trigger bundle has type 0 are rebuilt as
                        // TriggerSettings. Of those, only the enabled ones are scheduled again;
                        // others are left alone.
                        if (BundleUtils.toInt(messageMap.get("type")) == 0) {
                            val trigger = TriggerSettings(messageMap)
                            if (trigger.enabled as Boolean) {
                                NotificationScheduler.schedule(model, trigger)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private fun ignoreError(throwable: Throwable) {
        // Errors are ignored.
    }

    /**
     * A null drawable is delivered as an ImageResult holding null and skips convert; otherwise the
     * converted value is delivered.
     */
    override fun onResource(resource: Drawable?) {
        val imageTarget = target as ImageTarget
        imageTarget.deliver(
            ImageResult(
                if (resource == null)
                    null
                else
                    imageTarget.convert(resource)
            )
        )
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as A_2).n(menu)
    }

    /**
     * Passes the menu to the window callback when one is set and skips it when it is null. Either
     * way it returns true.
     */
    override fun w(menu: MenuBuilder): Boolean {
        val appcompatActionBar = target as A_2
        val callback = appcompatActionBar.f.callback
        // 108 is the support action bar feature id
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun onResponse2(i: Int, response: String?) {
        // The context is held weakly. If it has been collected, or the response is null or empty,
        // nothing is stored and no InboxMessage is posted.
        val wm: WeakReference<Context?> = target as WeakReference<Context?>
        val c: Context? = wm.get()
        ComposeSlotUtils.logWithPrefix("Caught response: ", response, "InboxResponseHandler")
        if (c != null && !TextUtils.isEmpty(response)) {
            var html = ""
            try {
                val `object` = JSONObject(response)
                // Check for a max_age parameter
                val maxAgeInMillis = `object`.optLong("max_age", (-1).toLong())
                // Each preference write also needs the g check on the context to pass. Otherwise
                // that setting is ignored while parsing continues.
                if (maxAgeInMillis > 0 && com.facebook.imagepipeline.nativecode.b_2.g(c)) {
                    val preferences: SharedPreferences = com.facebook.imagepipeline.nativecode.b_2.F(
                        c
                    )
                    preferences.edit()
                        .putLong("SHARED_INBOX_INVALIDATION_INTERVAL", maxAgeInMillis).apply()
                }
                // Check for a base url parameter
                val baseUrl = `object`.optString("base_url", null)
                if (!TextUtils.isEmpty(baseUrl) && com.facebook.imagepipeline.nativecode.b_2.g(c)) {
                    val preferences: SharedPreferences = com.facebook.imagepipeline.nativecode.b_2.F(
                        c
                    )
                    preferences.edit().putString("SHARED_INBOX_URL", baseUrl).apply()
                }
                // Check for message (optional, default to "" if not present)
                html = `object`.optString("html", "")
            } catch (e: JSONException) {
                Logger2.logException("b", e)
            } catch (e: NullPointerException) {
                Logger2.logException("b", e)
            }
            // An empty html and a parse failure both post InboxMessage(null), as onFailure2 does,
            // so a handled response posts exactly one message.
            if (!TextUtils.isEmpty(html)) {
                BusProvider.getBus().post(InboxMessage(html))
            } else {
                BusProvider.getBus().post(InboxMessage(null))
            }
        }
    }

    /**
     * Posts InboxMessage(null) whatever the context state, so listeners see a failed fetch the
     * same way as an empty inbox.
     */
    override fun onFailure2(i: Int, error: String?, t: Throwable?) {
        Logger2.logDebug("InboxResponseHandler", "Failed to retrieve inbox: ")
        BusProvider.getBus().post(InboxMessage(null))
    }

    /**
     * Kind 24 ignores the failure. Every other kind treats target as a CaptureSession and tears it
     * down.
     */
    override fun onFailure(th: Throwable) {
        when (this.kind) {
            24 -> {
            }

            else -> {
                val session = target as CaptureSession
                // Decrements the surface use counts and clears the list under the session lock, so
                // a second call finds null and does not decrement again.
                synchronized(session.lock) {
                    val surfaces = session.deferrableSurfaces
                    if (surfaces != null) {
                        SurfaceUtils.decrementAll(surfaces)
                        session.deferrableSurfaces = null
                    }
                }
                // Signals the close, asks the repository to finish it, then removes the session
                // from closingSessions under the repository lock.
                session.closeHandler.notifyClosed()
                val repository = session.repository
                repository.finishClose(session)
                synchronized(repository.lock) {
                    (repository.closingSessions as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    /**
     * Ignores key and returns the same spring spec for every key.
     */
    override fun get(key: Int): FloatAnimationSpec {
        return target as FloatSpringSpec
    }

    /**
     * Sends message 3 to the dispatcher's handler before anything else, even when the attempt was
     * cancelled.
     */
    fun notifyError(errorCode: Int, charSequence: CharSequence?) {
        val dispatcher = target as AuthenticationDispatcher
        (dispatcher.handlerRef.value as Handler).obtainMessage(3).sendToTarget()
        val state = AuthenticationState.current
        // If the current authentication state is cancelled, returns without dispatching; a null
        // state counts as not cancelled.
        if (state != null && state.cancelled) {
            return
        }
        // Runs the error dispatch on the dispatcher's executor and passes this adapter, the code
        // and the text to the task.
        dispatcher.executor.execute(ErrorDispatchTask(this, errorCode, charSequence, 0))
    }

    /**
     * Uses kind 12 and builds the spring spec that get returns for every key.
     */
    constructor (o0 : Float, s0 : Float) {
        this.kind = 12
        target = FloatSpringSpec(o0, s0, 0.01f)
    }
    constructor(a: Quirks) {
        this.kind = 29
        // Uses kind 29. The nullable cast lets target stay null when the quirk lookup yields none.
        target = a.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
    }

    /**
     * Removes the token stored for the given id.
     *
     * @param id The id whose token is removed
     * @return The removed token, or null if there was none
     */
    fun removeWork(id: WorkGenerationalId): StartStopToken? {
        return (target as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
    }

    /**
     * Removes all tokens whose id has the given work spec id.
     *
     * @param workSpecId The work spec id to match
     * @return The removed tokens
     */
    fun removeAllByWorkSpecId(workSpecId: String): List<StartStopToken> {
        val result: MutableList<StartStopToken> = ArrayList()
        val c = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        // filter builds a separate map first, so removing from c in the loop below never changes
        // the map being iterated.
        val filteredEntries = c.filter { (id, _) -> id.workSpecId == workSpecId }

        // Remove entries from original map and collect values
        for ((id, value) in filteredEntries) {
            c.remove(id)
            result.add((value))
        }
        // Tokens come back in the map's insertion order; with no match the list is empty and the
        // map is unchanged.
        return result
    }

    /**
     * Returns or creates the token for the given id.
     * @param id The id whose token is retrieved or created
     * @return The token stored for the id
     */
    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        val c = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        var info = c[id]
        // A missing id, or one mapped to null, gets a new token that is stored. Later calls with
        // the same id return that same token.
        if (info == null) {
            info = StartStopToken(id)
            c[id] = info
        }
        return info
    }

    /**
     * Returns false when the device lacks the fingerprint feature or no manager is returned;
     * otherwise it reports the manager's hardware check.
     */
    fun isFingerPrintHardwareDetected(): Boolean {
        val fingerPrintManager: FingerprintManager? = getFingerprintManager(target as Context)
        return fingerPrintManager != null && fingerPrintManager.isHardwareDetected()
    }

    /**
     * Whether this device has a fingerprint sensor and has fingerprints enrolled.
     *
     * @return true if fingerprint hardware is detected and there are fingerprints registered.
     */
    fun hasFingerprintsEnrolled(): Boolean {
        val fingerPrintManager: FingerprintManager? = getFingerprintManager(target as Context)
        return fingerPrintManager != null && fingerPrintManager.hasEnrolledFingerprints()
    }

    companion object {
        /**
         * Returns the [FingerprintManager] if the device has the fingerprint feature,
         * otherwise `null`.
         */
        @JvmStatic
        fun getFingerprintManager(context: Context): FingerprintManager? {
            // Checking the system feature first makes devices without fingerprint support return
            // null without a service lookup.
            return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                context.getSystemService(
                    FingerprintManager::class.java
                )
            } else {
                null
            }
        }

        /**
         * On API 33 and above, when the camera reports dynamic range profiles, wraps them in a
         * kind 27 holder. On older APIs, or when no profiles are reported, it returns
         * DefaultDynamicRanges.DEFAULT.
         */
        @JvmStatic
        fun fromCameraCharacteristics(
            characteristics: CameraCharacteristicsCompat
        ): DelegatingAdapter {
            var dynamicRangesCompat: DelegatingAdapter? = null
            if (Build.VERSION.SDK_INT >= 33) {

                val dynamicRangeProfiles =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (dynamicRangeProfiles != null) {
                    Preconditions.checkState(
                        Build.VERSION.SDK_INT
                                >= 33, "DynamicRangeProfiles can only be converted to " + "DynamicRangesCompat on API 33 or higher."
                    )
                    dynamicRangesCompat = DelegatingAdapter(DynamicRangeProfilesHolder(dynamicRangeProfiles), 27)
                }
            }
            return dynamicRangesCompat ?: DefaultDynamicRanges.DEFAULT
        }

    }
}
