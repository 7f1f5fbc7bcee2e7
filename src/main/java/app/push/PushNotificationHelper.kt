/*
 * Wraps one untyped holder object and exposes many unrelated operations, each of which casts
 * holder to the one type it needs. An instance is only usable through the methods that match what
 * it was built with; any other call fails with a ClassCastException. The secondary constructors
 * choose holder: an int picks a container or looked-up object, an action and bundle become a
 * dialog Uri, and a Density becomes fling settings. The operations cover registering migrations,
 * turning pointer input into change records against per-pointer history, routing taps on push
 * notifications, wiring a camera preview surface, reading bytes from a stream, binding query
 * arguments and logging profile install results. handlePushIntent also overwrites holder with the
 * Intent it builds, so later calls on the same instance see that Intent.
 */
package app.push

import app.DeepLinkEventRunnable
import app.handlers.TaggedHolder
import input.PointerInputEvent
import app.push2.ComposeSlotUtils
import app.push2.PushManager
import app.push3.ConnectionManager
import camera.PreviewCallback
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import checks.Preconditions
import androidx.collection.LongSparseArray
import com.bumptech.glide.integration.webp.c_2
import com.facebook.imagepipeline.nativecode.b_2
import androidx.core.content.ContextCompat
import config.ProductOptions
import di.Product
import di.ProductParams
import di.ProductSource
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import extensions.VersionChecker
import extensions.Versions
import fling.FlingConstants
import fling.FlingSettings
import fling.FrictionDefaults
import futures.CombinedFuture
import androidx.camera.core.impl.utils.futures.FutureCallback
import com.facebook.imagepipeline.memory.BitmapCounter
import input.PointerEventBatch
import layout.PositionCalculator
import logging.CameraLog as CameraLogger
import androidx.room.migration.Migration
import notifications.NotificationCanceller
import pointer.PointerChange
import pointer.PointerData
import pointer.PointerEventData
import preview.StreamStateObserver
import preview.SurfaceImplementation
import preview.TextureImplementation
import profile.DiagnosticsListener
import provider.ObjectFactory
import push.Logger2
import push.PushNotifier
import quirks.DeviceQuirks
import com.facebook.common.references.ResourceReleaser
import room.BoundQuery
import sdk.SdkCore as SdkConfig
import androidx.sqlite.db.SupportSQLiteProgram
import sqlite.SqlQuery
import threads.ThreadChecks as ThreadUtils
import androidx.compose.ui.unit.Density
import util.ControlModes
import util.IntEnums

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Rational
import android.view.View
import android.view.inputmethod.InputMethodManager

import quirks.TorchFlashRequiredFor3aUpdateQuirk
import quirks.ExtensionDisabledQuirk
import preview.PreviewView
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.core.view.A_2
import androidx.profileinstaller.ProfileInstallReceiver

import ie.imobile.extremepush.api.model.Message
import ie.imobile.extremepush.ui.OnclickPushActivity

import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * holder is a public mutable field and the only state shared by all methods; its runtime type
 * decides which methods can succeed.
 */
class PushNotificationHelper(@JvmField var holder: Any?) : ObjectFactory, l_2, DiagnosticsListener, SqlQuery,
    Preview.SurfaceProvider, c_2, ResourceReleaser<Any?>, FutureCallback<Any?> {

    /**
     * Leaves holder null, so only the methods that check for null (isProblematicDevice,
     * shouldUseTorchFlash, requestFocusOnView, hideKeyboard) return normally, taking their
     * fallback path.
     */
    constructor() : this(null as Any?)

    /**
     * Code 4 gives the LinkedHashMap addMigration expects, 14 the LongSparseArray
     * applyCacheUpdates expects, and 22 an empty Bundle.
     */
    constructor(i: Int) : this(createHolder(i))

    /**
     * holder becomes the dialog Uri built by createUri from the action name and optional
     * parameters.
     */
    constructor(action: String, bundle: Bundle?) : this(createUri(action, bundle))

    /**
     * holder becomes a FlingSettings whose coefficient is scaled by the given density.
     */
    constructor(densityHolder: Density) : this(createSettings(densityHolder))

    /**
     * Keeps a two-level map in holder, start version to an inner TreeMap of end version to
     * migration, so targets from one start version stay sorted by end version.
     */
    fun addMigration(migration: Migration) {
        val start = migration.startVersion
        val end = migration.endVersion
        val map = holder as LinkedHashMap<Int, Any>
        var token = map[start]
        // The first migration from a given start version creates that version's inner map.
        if (token == null) {
            token = TreeMap<Int, Any>()
            map[start] = token
        }
        val tree = token as TreeMap<Int, Any>
        // Registering the same start and end pair twice only logs a warning; the later migration
        // replaces the earlier one.
        if (tree.containsKey(end)) {
            android.util.Log.w("ROOM", "Overriding migration ${tree[end]} with $migration")
        }
        tree[end] = migration
    }

    /**
     * Builds one PointerChange per pointer in the event, pairing current values with the state
     * remembered in holder, a LongSparseArray keyed by pointer id, and then updates that memory.
     * The change is built before the memory is written, so it sees this pointer's earlier data
     * rather than its own current values.
     */
    fun applyCacheUpdates(event: PointerInputEvent, calculator: PositionCalculator): PointerEventBatch {
        val previous = holder as LongSparseArray<Any?>
        val pointers = event.pointers as List<PointerEventData>
        val changes = LongSparseArray<Any?>(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i]
            val pointerId = data.id
            val previousData = previous.get(pointerId) as PointerData?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored entry reports its current uptime and position as its
            // previous values and previous down as false, so it reads as a fresh press with no
            // movement.
            if (previousData == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = previousData.uptime
                previousDown = previousData.down
                // The previous position is stored in screen coordinates and converted through the
                // calculator, so movement is measured in current local space even if the layout
                // moved between events.
                previousPosition = calculator.screenToLocal(previousData.positionOnScreen)
            }
            val changeId = data.id
            changes.put(
                changeId,
                PointerChange(
                    changeId, data.uptime, data.position, data.down, data.pressure, previousUptime,
                    previousPosition, previousDown, data.type, data.issuesEnterExit, data.historical, data.scrollDelta
                )
            )
            // Only pressed pointers are remembered. For example, pointer 3 goes down at uptime 10
            // and up at 20: the second event reports previous uptime 10 and previous down true,
            // then the entry is removed, so the pointer's next appearance counts as new.
            val down = data.down
            if (down) {
                previous.put(pointerId, PointerData(data.uptime, data.positionOnScreen, down))
            } else {
                previous.remove(pointerId)
            }
        }
        return PointerEventBatch(changes, event)
    }

    /**
     * holder must be a ProductSource; a new Product is built from its params and options on every
     * call.
     */
    override fun create(): Any {
        val source = holder as ProductSource
        return Product(source.params as ProductParams, source.options as ProductOptions)
    }

    /**
     * Validates the prompt settings stored in the holder Bundle and throws
     * IllegalArgumentException naming the first rule broken. A title is required; exactly one of
     * negative text or device credential must be present; handling a credential result requires
     * device credential. For example, negative text with device credential allowed passes the
     * first two checks and fails the third. On success the same bundle is wrapped unchanged.
     */
    fun createPromptInfo(): TaggedHolder {
        val bundle = holder as Bundle
        val title = bundle.getCharSequence("title")
        val negativeText = bundle.getCharSequence("negative_text")
        val allowDeviceCredential = bundle.getBoolean("allow_device_credential")
        val handlingDeviceCredentialResult = bundle.getBoolean("handling_device_credential_result")
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty")
        }
        if (TextUtils.isEmpty(negativeText) && !allowDeviceCredential) {
            throw IllegalArgumentException("Negative text must be set and non-empty")
        }
        if (!TextUtils.isEmpty(negativeText) && allowDeviceCredential) {
            throw IllegalArgumentException("Can't have both negative button behavior and device credential enabled")
        }
        if (handlingDeviceCredentialResult && !allowDeviceCredential) {
            throw java.lang.IllegalArgumentException("Can't be handling device credential result without device credential enabled")
        }
        return TaggedHolder(bundle, 24)
    }

    /**
     * A shared immutable empty set that does not depend on holder.
     */
    val emptySet: Set<*>
        get() = Collections.EMPTY_SET

    /**
     * holder must be a BoundQuery; its SQL text serves as the label.
     */
    override fun getLabel(): String {
        val query = holder as BoundQuery
        return query.sql
    }

    // Builds the intent that opens the app for a tapped notification, or runs the tapped action button
    fun handlePushIntent(activity: OnclickPushActivity, intent: Intent): Intent? {
        // The message is rebuilt from its string extra; an intent without extras throws before any
        // routing.
        val message = Message(
            intent.extras!!.getString("ie.imobile.extremepush.GCMIntenService.extras_push_message")
        )
        // Carousel arrows: the left button decrements the stored index for this message id and any
        // other value increments it. A missing index starts at 0, so a first left press stores -1
        // and a first right press stores 1. The notification is then rebuilt in place and null is
        // returned, so no activity opens.
        if (intent.hasExtra("carouselButton")) {
            if (intent.getStringExtra("carouselButton")!!.equals("leftButton", ignoreCase = true)) {
                val map = PushNotifier.carouselIndexes
                if (map[message.id] == null) {
                    map[message.id] = 0
                }
                val id = message.id
                map[id] = map[id] as Int - 1
                PushNotifier.applyCarouselDeeplink(message)
                PushNotifier.buildNotification(activity.applicationContext, message, true)
                return null
            } else {
                val map = PushNotifier.carouselIndexes
                if (map[message.id] == null) {
                    map[message.id] = 0
                }
                val id = message.id
                map[id] = map[id] as Int + 1
                PushNotifier.applyCarouselDeeplink(message)
                PushNotifier.buildNotification(activity.applicationContext, message, true)
                return null
            }
        } else {
            // Without a clicked extra the tap counts as a tap on the notification body, because
            // clickedId falls back to the message id.
            var clickedId: String?
            if (intent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked")) {
                clickedId = intent.getStringExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked")
            } else {
                clickedId = message.id
            }
            if (clickedId!!.equals(message.id, ignoreCase = true)) {
                val packageName = activity.applicationContext.packageName
                // The candidate comes from b_2.L under main_activity and is overridden by the
                // SHARED_NOTIFICATION_ACTIVITY result when that is non-empty.
                var activityName: String? = b_2.L(activity, "main_activity", null)
                if (!TextUtils.isEmpty(b_2.L(activity, "SHARED_NOTIFICATION_ACTIVITY", null))) {
                    activityName = b_2.L(activity, "SHARED_NOTIFICATION_ACTIVITY", null)
                }
                if (message.data.containsKey("notifyintent")) {
                    val classStr = message.data["notifyintent"]
                    if (!TextUtils.isEmpty(classStr)) {
                        try {
                            // Class.forName only checks that the message's notifyintent class
                            // exists; an unknown name is logged and the earlier choice stays.
                            Class.forName(classStr)
                            activityName = classStr
                        } catch (e: ClassNotFoundException) {
                            ComposeSlotUtils.logWithPrefix("Activity class not found: ", classStr, "b")
                        }
                    }
                }
                if (!TextUtils.isEmpty(activityName)) {
                    try {
                        // If a non-empty allow list exists and lacks the chosen name, the
                        // configured default replaces it, but only when a default is set;
                        // otherwise the unlisted name is kept. Any exception here is logged and
                        // the choice made so far is used.
                        var allowedActivities: Set<String>? = null
                        if (b_2.g(activity)) {
                            allowedActivities = b_2.F(activity).getStringSet(
                                "shared_notification_whitelist",
                                null
                            )
                        }
                        val defaultActivity = b_2.L(
                            activity,
                            "shared_notification_default_activity",
                            null
                        )
                        if (allowedActivities != null && allowedActivities.isNotEmpty()) {
                            if (!allowedActivities.contains(activityName) && !TextUtils.isEmpty(defaultActivity)) {
                                activityName = defaultActivity
                            }
                        }
                    } catch (e2: Exception) {
                        Logger2.logException("b", e2)
                    }
                    // The intent is stored in holder and in b_2.launchIntent before being
                    // returned. Because the action includes the message id, intents for different
                    // messages differ in action.
                    holder = Intent().apply {
                        putExtra(
                            "ie.imobile.extremepush.GCMIntenService.extras_push_message",
                            message.toString()
                        )
                        putExtra("ie.imobile.extremepush.extras_from_notification", true)
                        setClassName(packageName, activityName!!)
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        action = "open activity" + message.id
                    }
                    b_2.launchIntent = holder as Intent
                    return b_2.launchIntent
                }
            } else {
                // Every action whose id matches clickedId, ignoring case, is handled; the loop
                // does not stop at the first match, so duplicate ids are all processed.
                val actions = message.actions
                if (actions != null) {
                    var i = 0
                    while (i < actions.size) {
                        if (actions[i].id.equals(clickedId, ignoreCase = true)) {
                            // The notification is cancelled by parsing the message id as an
                            // Integer; a non-numeric id throws NumberFormatException here.
                            NotificationCanceller(activity).cancel(Integer.valueOf(message.id), null)
                            actions[i].dismiss.equals("1")
                            var success: Int?
                            var dismissed: Int?
                            val actionIntent: Intent?
                            if (actions[i].url != "null" && actions[i].mode != "foreground") {
                                Logger2.logDebug("b", "type = url")
                                val uri = Uri.parse(
                                    URLDecoder.decode(
                                        URLDecoder.decode(actions[i].url)
                                    )
                                )
                                actionIntent = Intent(Intent.ACTION_VIEW, uri)
                                actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                success = 1
                                dismissed = null
                            } else {
                                dismissed = 1
                                success = null
                                actionIntent = null
                            }
                            // A deeplink is checked before the intent JSON and either one marks
                            // success, overriding a dismissed result from the url step.
                            if (actions[i].deeplink != "null") {
                                Logger2.logDebug("b", "type = deeplink")
                                val link = actions[i].deeplink
                                PushManager.instance?.handleDeepLink(link)
                                success = 1
                                dismissed = null
                            } else if (actions[i].intent != null) {
                                // The JSON gives the action, optional data Uri, extraLong and
                                // extraString arrays of objects whose keys become extras, and an
                                // optional type. A missing key or wrong type raises JSONException,
                                // which is logged and skips the launch.
                                try {
                                    val intentObj = actions[i].intent
                                    val shareIntent = Intent(intentObj.getString("action"))
                                    if (intentObj.has("data")) {
                                        shareIntent.data = Uri.parse(intentObj.getString("data"))
                                    }
                                    var arr: org.json.JSONArray
                                    var obj: JSONObject
                                    var keys: Iterator<String>
                                    var key: String
                                    if (intentObj.has("extraLong")) {
                                        arr = intentObj.getJSONArray("extraLong")
                                        for (j in 0 until arr.length()) {
                                            obj = arr.get(j) as JSONObject
                                            keys = obj.keys()
                                            while (keys.hasNext()) {
                                                key = keys.next()
                                                shareIntent.putExtra(key, obj.getLong(key))
                                            }
                                        }
                                    }
                                    if (intentObj.has("extraString")) {
                                        arr = intentObj.getJSONArray("extraString")
                                        for (j in 0 until arr.length()) {
                                            obj = arr.get(j) as JSONObject
                                            keys = obj.keys()
                                            while (keys.hasNext()) {
                                                key = keys.next()
                                                shareIntent.putExtra(key, obj.getString(key))
                                            }
                                        }
                                    }
                                    if (intentObj.has("type")) {
                                        shareIntent.type = intentObj.getString("type")
                                    }
                                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // SEND actions go through a chooser, and the chooser needs its
                                    // own NEW_TASK flag because the activity is started from a
                                    // non-task context path.
                                    if (intentObj.getString("action") == Intent.ACTION_SEND) {
                                        val chooser = Intent.createChooser(shareIntent, "Share Url")
                                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        activity.startActivity(chooser)
                                    } else {
                                        activity.startActivity(shareIntent)
                                    }
                                } catch (e: org.json.JSONException) {
                                    Logger2.logError("b", e.message)
                                }
                            }
                            // Foreground mode resolves the activity the same way as a body tap,
                            // first copying the action's decoded url (when not "null") and
                            // deeplink into the message. It returns the intent at once, so the
                            // report and url launch below run only when no activity name could be
                            // found.
                            if (actions[i].mode == "foreground") {
                                val packageName = activity.applicationContext.packageName
                                var activityName: String? = b_2.L(activity, "main_activity", null)
                                if (!TextUtils.isEmpty(b_2.L(activity, "SHARED_NOTIFICATION_ACTIVITY", null))) {
                                    activityName = b_2.L(activity, "SHARED_NOTIFICATION_ACTIVITY", null)
                                }
                                if (URLDecoder.decode(URLDecoder.decode(actions[i].url)) != "null") {
                                    message.url = URLDecoder.decode(URLDecoder.decode(actions[i].url))
                                }
                                message.deeplink = actions[i].deeplink
                                if (message.data.containsKey("notifyintent")) {
                                    val classStr = message.data["notifyintent"]
                                    if (!TextUtils.isEmpty(classStr)) {
                                        try {
                                            Class.forName(classStr)
                                            activityName = classStr
                                        } catch (e3: ClassNotFoundException) {
                                            ComposeSlotUtils.logWithPrefix("Activity class not found: ", classStr, "b")
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(activityName)) {
                                    try {
                                        var allowedActivities: Set<String>? = null
                                        if (b_2.g(activity)) {
                                            allowedActivities = b_2.F(activity).getStringSet(
                                                "shared_notification_whitelist",
                                                null
                                            )
                                        }
                                        val defaultActivity = b_2.L(
                                            activity,
                                            "shared_notification_default_activity",
                                            null
                                        )
                                        if (allowedActivities != null && allowedActivities.isNotEmpty()) {
                                            if (!allowedActivities.contains(activityName) && !TextUtils.isEmpty(defaultActivity)) {
                                                activityName = defaultActivity
                                            }
                                        }
                                    } catch (e4: Exception) {
                                        Logger2.logException("b", e4)
                                    }
                                    holder = Intent().apply {
                                        putExtra(
                                            "ie.imobile.extremepush.GCMIntenService.extras_push_clicked",
                                            clickedId
                                        )
                                        putExtra(
                                            "ie.imobile.extremepush.GCMIntenService.extras_push_message",
                                            message.toString()
                                        )
                                        putExtra(
                                            "ie.imobile.extremepush.extras_from_notification",
                                            true
                                        )
                                        setClassName(packageName, activityName!!)
                                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        action = "open activity" + message.id
                                    }
                                    b_2.launchIntent = holder as Intent
                                    return b_2.launchIntent
                                }
                                success = 1
                                dismissed = null
                            }
                            // A dismissed click clears clickedId, so the report carries no action
                            // id.
                            if (dismissed != null && dismissed == 1) {
                                clickedId = null
                            }
                            // The report carries the success and dismissed flags from above and
                            // whether the message type is inbox.
                            ConnectionManager.getInstance().enqueueRequest(
                                activity,
                                message.id,
                                clickedId,
                                success,
                                dismissed,
                                TextUtils.equals(message.type, "inbox")
                            )
                            val pushManager = PushManager.instance
                            // The VIEW intent is started only after the report is queued.
                            if (actionIntent != null) {
                                activity.startActivity(actionIntent)
                            }
                        }
                        i++
                    }
                }
            }
        }
        // Reached when a body tap finds no activity name, or after the action loop, whether or not
        // any action matched.
        return null
    }

    /**
     * Returns false whenever the quirk is null. Otherwise it returns true for one brand and device
     * pair unless the version is at least Versions.upper and reports an advanced extender, and for
     * two other brands at or below Versions.lower.
     */
    fun isProblematicDevice(): Boolean {
        val quirk = holder as ExtensionDisabledQuirk?
        if (quirk != null) {
            val brand = android.os.Build.BRAND
            if (("google".equals(brand, ignoreCase = true) &&
                        "redfin".equals(android.os.Build.DEVICE, ignoreCase = true) &&
                        (!VersionChecker.isAtLeast(Versions.upper) || !VersionChecker.current().isAdvancedExtender())) ||
                ("motorola".equals(brand, ignoreCase = true) &&
                        VersionChecker.isAtMost(Versions.lower)) ||
                ("realme".equals(brand, ignoreCase = true) &&
                        VersionChecker.isAtMost(Versions.lower))
            ) {
                return true
            }
        }
        return false
    }

    override fun logCompressedDiagnostic() {
        android.util.Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    /**
     * On failure the held ImageProxy is closed so its buffer is released even though no result
     * will arrive.
     */
    override fun onFailure(throwable: Throwable) {
        val image = holder as ImageProxy
        image.close()
    }

    /**
     * The success value is cast and ignored, so success needs no work here.
     */
    override fun onSuccess(result: Any?) {
        val value = result as Void?
    }

    /**
     * Setup must run on the main thread; from any other thread the request is handed to a
     * DeepLinkEventRunnable on the view context's main executor and the method returns.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        if (!ThreadUtils.isMainThread()) {
            ContextCompat.getMainExecutor((holder as PreviewView).context).execute(
                DeepLinkEventRunnable(27, this, request)
            )
            return
        }
        CameraLogger.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (holder as PreviewView).j = camera.getCameraInfo()
        val meteringFactory = (holder as PreviewView).i
        // The aspect ratio comes from the sensor rectangle, so a 4000 by 3000 sensor yields the
        // ratio 4000/3000.
        val rect: Rect = camera.getCameraInfoInternal().getSensorRect()
        meteringFactory.setSurfaceAspectRatio(
            Rational(rect.width(), rect.height())
        )
        // The rectangle is written under the factory's own lock so code synchronizing on that
        // object sees a complete value.
        synchronized(meteringFactory) { meteringFactory.sensorRect = rect }
        request.setTransformationInfoListener(
            ContextCompat.getMainExecutor((holder as PreviewView).context),
            PreviewCallback(this, 4, camera, request)
        )
        // Replace the implementation unless a surface-based one is already in place and still suitable
        if ((holder as PreviewView).b !is SurfaceImplementation ||
            PreviewView.b(request, (holder as PreviewView).a)
        ) {
            (holder as PreviewView).b = if (PreviewView.b(
                    request,
                    (holder as PreviewView).a
                )
            ) {
                // A new texture implementation starts with detached set to false and an empty
                // frameCompleter.
                val textureImplementation = TextureImplementation(holder as PreviewView, (holder as PreviewView).d)
                textureImplementation.detached = false
                textureImplementation.frameCompleter = AtomicReference()
                textureImplementation
            } else {
                SurfaceImplementation(holder as PreviewView, (holder as PreviewView).d)
            }
        }
        // The observer must be built after the implementation is chosen because it captures the
        // current b; it replaces the previous observer in g before subscribing to camera state.
        val observer = StreamStateObserver(
            camera.getCameraInfo(),
            (holder as PreviewView).f,
            (holder as PreviewView).b
        )
        (holder as PreviewView).g.set(observer)
        camera.getCameraState().addObserver(
            ContextCompat.getMainExecutor((holder as PreviewView).context),
            observer
        )
        (holder as PreviewView).b
            .attachSurface(request, PreviewCallback(this, 5, observer, camera))
        // The child c is added only when missing, so repeated surface requests do not add it
        // twice.
        if ((holder as PreviewView).indexOfChild((holder as PreviewView).c) == -1) {
            (holder as PreviewView).addView((holder as PreviewView).c)
        }
    }

    @Throws(IOException::class)
    override fun b(): Int {
        // Returns one byte as 0 to 255, or -1 at end of stream.
        return (holder as InputStream).read()
    }

    @Throws(IOException::class)
    override fun a(): Int {
        // Reads two bytes as a big-endian unsigned 16-bit value, so 0x12 then 0x34 gives 0x1234,
        // which is 4660. At end of stream each -1 is masked, so the result is 0xFFFF rather than
        // -1.
        return ((holder as InputStream).read() shl 8 and 0xFF00) or
                (((holder as InputStream).read()) and 0xFF)
    }

    /**
     * Maps a result code to its name; 9 and unknown codes get an empty name.
     */
    override fun report(i: Int, extra: Any?) {
        val name = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with extra cast to Throwable, so extra must be a
        // Throwable or null for them. Every code, including unknown ones, is still set as the
        // receiver's result code.
        if (i == 6 ||
            i == 7 ||
            i == 8
        ) {
            android.util.Log.e("ProfileInstaller", name, extra as Throwable?)
        } else {
            android.util.Log.d("ProfileInstaller", name)
        }
        (holder as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * The counter is decreased before recycling, and the finally block recycles the bitmap even if
     * decrease throws.
     */
    override fun release(o: Any) {
        val bitmap = o as Bitmap
        try {
            (holder as BitmapCounter).decrease(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Does nothing when holder is null. A text editor, or a view in edit mode, takes focus itself;
     * otherwise the view already focused in its hierarchy is used, falling back to the content
     * view.
     */
    fun requestFocusOnView() {
        val view = holder as View? ?: return
        var focusable: View? = null
        if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            focusable = view
        } else {
            focusable = view.rootView.findFocus()
        }
        if (focusable == null) {
            focusable = view.rootView.findViewById(android.R.id.content)
        }
        // An A_2 is posted only when the chosen view's window has focus.
        if (focusable != null && focusable.hasWindowFocus()) {
            focusable.post(A_2(focusable, 0))
        }
    }

    /**
     * Attaches the completer to the held future exactly once; a second call fails the state check.
     * The return value is only a descriptive label.
     */
    override fun e(completer: k_2): Any {
        val future = holder as CombinedFuture
        Preconditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * Returns false when the quirk is null. Otherwise it returns true below SDK 28, or when
     * resolveAeMode for mode 5 resolves to a different mode; the decision is logged either way.
     */
    fun shouldUseTorchFlash(): Boolean {
        val quirk = holder as TorchFlashRequiredFor3aUpdateQuirk?
        var useTorch = false
        if (quirk != null) {
            val characteristics = quirk.a
            if (Build.VERSION.SDK_INT < 28 || ControlModes.resolveAeMode(characteristics, 5) != 5) {
                useTorch = true
            }
        }
        CameraLogger.debug(
            "UseFlashModeTorchFor3aUpdate",
            "shouldUseFlashModeTorch: $useTorch"
        )
        return useTorch
    }

    // Skips four bytes and returns how many were actually skipped
    @Throws(IOException::class)
    override fun i(): Long {
        val `is` = holder as InputStream
        // skip may return 0 before end of stream, so one byte is read instead to make progress.
        // Only end of stream stops early: with two bytes left the result is 2.
        var total = 4L
        while (total > 0L) {
            val skipped = `is`.skip(total)
            if (skipped > 0L) {
                total -= skipped
            } else {
                val c = `is`.read()
                if (c == -1) break
                total -= 1L
            }
        }
        return 4L - total
    }

    /**
     * SQLite parameters are 1-based and the binding arrays are read at the same index, so slot 0
     * is never bound. An array of size 3 binds parameters 1 and 2.
     */
    override fun writeFields(f: SupportSQLiteProgram) {
        val query = holder as BoundQuery
        val length = query.bindingTypes.size
        var idx = 1
        while (idx < length) {
            // Type codes outside 1 to 5 bind nothing, leaving that parameter unbound.
            when (query.bindingTypes[idx]) {
                1 -> f.bindLong(idx, query.longBindings[idx])
                2 -> f.bindDouble(idx, query.doubleBindings[idx])
                3 -> f.bindString(idx, query.stringBindings[idx]!!)
                4 -> f.bindBlob(idx, query.blobBindings[idx]!!)
                5 -> f.bindNull(idx)
            }
            idx++
        }
    }

    fun hideKeyboard() {
        // Does nothing when holder is null; the keyboard is hidden for the window holding the
        // view.
        val view = holder as View? ?: return
        val im = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        /**
         * Codes 4, 14, 22, 8 and 18 select specific holders; any other code, for example 0, gives
         * a ConcurrentHashMap.
         */
        private fun createHolder(i: Int): Any? =
            when (i) {
                4 -> LinkedHashMap<Any, Any>()
                14 -> LongSparseArray<Any?>()
                22 -> Bundle()
                8 -> DeviceQuirks.instance.get(ExtensionDisabledQuirk::class.java)
                18 -> SdkConfig.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE
                )
                else -> ConcurrentHashMap<Any, Any>()
            }

        /**
         * Builds the dialog Uri for an action, with the bundle (or an empty one) as parameters.
         * The states from IntEnums.values(2) map to context_choose and join_tournament, and any
         * other state throws. Those two actions use the fixed host with path /dialog/<action> and
         * no API version. Any other action, for example share, uses the dialog authority with path
         * <api version>/dialog/share.
         */
        private fun createUri(action: String, bundle: Bundle?): Uri {
            val options = bundle ?: Bundle()
            val list = mutableListOf<String>()
            for (state in IntEnums.values(2)) {
                val str = when (state) {
                    1 -> "context_choose"
                    2 -> "join_tournament"
                    else -> throw NullPointerException()
                }
                list.add(str)
            }
            return if (list.contains(action)) {
                val config = SdkConfig.INSTANCE
                val baseUrl = String.format("%s", "fb.gg")
                Utility.buildUri(baseUrl, "/dialog/$action", options)
            } else {
                val base = ServerProtocol.getDialogAuthority()
                val path = SdkConfig.getApiVersion() + "/dialog/$action"
                Utility.buildUri(base, path, options)
            }
        }

        /**
         * Friction comes from the defaults and the coefficient is the density times fixed
         * constants; density 2 gives about 2 × 386.0878 × 160 × 0.84, roughly 103780.
         */
        private fun createSettings(densityHolder: Density): Any {
            val settings = FlingSettings()
            settings.friction = FrictionDefaults.scrollFriction
            val density = densityHolder.density
            val rate = FlingConstants.rate
            settings.physicalCoefficient = density * 386.0878f * 160f * 0.84f
            return settings
        }
    }
}
