/*
 * Connects a JavaScript app to a push library. React methods pass tags, events, user, subscription
 * and external-id changes into PushManager, ConnectionManager and stored preferences, and they
 * answer device and subscription queries through promises. Deep links reach JavaScript as "url"
 * events, either from a pending intent extra once appReadyToHandleDeepLinks runs or through
 * postDeepLinkEvent, which always delays emission onto the main looper. The two local broadcast
 * receivers registered at construction must be unregistered in invalidate. setExternalId,
 * setSubscription and openInbox dereference PushManager.instance with !!, so they throw if it is
 * null.
 */
package com.melridex

import permission.PermissionRequester

import inapp.CustomInAppEventReceiver

import androidx.core.content.ContextCompat

import app.push2.ComposeSlotUtils as PreferenceWriter
import app.push2.PushManager

import app.push3.ConnectionManager
import app.push3.CustomEvent

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import session.SessionConfig

import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule

import push.DialogCancelListener
import push.Logger2
import push.PermissionDialogListener
import push.Permissions

import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastHelper
import receivers.DeepLinkEventReceiver

import java.util.HashMap
import java.util.TreeSet

import org.json.JSONException
import org.json.JSONObject

/**
 * Both broadcast receivers are registered once, when the module is constructed, so deep-link and
 * custom in-app broadcasts can reach this instance until it is invalidated.
 */
@ReactModule(name = MelriDexModule.NAME)
class MelriDexModule(
    @JvmField val reactContext: ReactApplicationContext
) : MelriDexSpec(reactContext) {

    /**
     * Receives this module so incoming deep-link broadcasts can call back into it.
     */
    private val receiver: BroadcastReceiver = DeepLinkEventReceiver(this, 1)
    private val customInAppReceiver: BroadcastReceiver = CustomInAppEventReceiver(this)
    /**
     * Public and mutable for Java callers; it becomes true when appReadyToHandleDeepLinks runs,
     * and this class never resets it.
     */
    @JvmField
    var appLoaded = false

    /**
     * Registration happens in the constructor, so each instance listens from creation. invalidate
     * must unregister these same two receiver objects, or the local broadcast manager keeps
     * holding them.
     */
    init {
        val localBroadcastHelper = LocalBroadcastHelper.getInstance(reactContext)
        localBroadcastHelper.registerReceiver(receiver, IntentFilter("XTREMEPUSH_DEEPLINK_EVENT"))
        localBroadcastHelper.registerReceiver(
            customInAppReceiver,
            IntentFilter("XTREMEPUSH_CUSTOM_IN_APP_EVENT")
        )
    }

    /**
     * Removes the extra once it has been emitted, so a later appReadyToHandleDeepLinks call does
     * not emit the same link again; it does nothing without a current activity.
     */
    private fun clearPendingDeepLinkFromMainActivity() {
        try {
            val mainActivity = reactContext.currentActivity
            mainActivity?.intent?.removeExtra("pendingDeepLink")
        } catch (e: Exception) {
            Log.v("MelriDex", "Error while clearing pending deeplink", e)
        }
    }

    /**
     * Returns null when there is no current activity, no extra, or when any exception is thrown.
     */
    private fun getPendingDeepLinkFromMainActivity(): String? {
        try {
            val mainActivity = reactContext.currentActivity
            return mainActivity?.intent?.getStringExtra("pendingDeepLink")
        } catch (e: Exception) {
            Log.v("MelriDex", "Error while getting pending deep link", e)
            return null
        }
    }

    /**
     * Schedules emission on the main looper after delay milliseconds and drops a null link. The
     * lambda captures this module, so the event goes through the instance that posted it.
     */
    fun postDeepLinkEvent(deepLink: String?, delay: Long) {
        if (deepLink == null) return
        Handler(Looper.getMainLooper()).postDelayed({ postDeepLinkEventInternal(deepLink, this) }, delay)
    }

    /**
     * The link is URL-decoded before parsing, so "a%20b" is emitted as "a b". A link arriving
     * while no React instance is active is only logged, and the pending extra is then left in
     * place.
     */
    private fun postDeepLinkEventInternal(url: String, instance: MelriDexModule) {
        Log.v("MelriDex", "postDeepLinkEvent $url")
        try {
            if (instance.reactContext.hasActiveReactInstance()) {
                val uri = Uri.parse(Uri.decode(url))
                val params = Arguments.createMap()
                params.putString("url", uri.toString())

                val emitter = instance.reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                emitter.emit("url", params)
                Log.v("MelriDex", "posted deeplink $url")

                instance.clearPendingDeepLinkFromMainActivity()
            } else {
                Log.v("MelriDex", "unable to launch deeplink $url")
            }
        } catch (e: Exception) {
            Log.v("MelriDex", "Error trying to post deep link event", e)
        }
    }

    /**
     * Called from JavaScript; a link stored on the current activity's intent is emitted 1000 ms
     * later through postDeepLinkEvent, and nothing is posted when there is none.
     */
    override fun appReadyToHandleDeepLinks() {
        Log.v("MelriDex", "appReadyToHandleDeepLinks called")
        appLoaded = true

        val pendingDeepLinkUrl = getPendingDeepLinkFromMainActivity()
        Log.v("MelriDex", "appReadyToHandleDeepLinks called with: $pendingDeepLinkUrl")

        pendingDeepLinkUrl?.let {
            postDeepLinkEvent(it, 1000)
        }
    }

    /**
     * Resolves a map holding deviceToken and XPushDeviceID, plus external_id only when the stored
     * value is non-empty; any exception rejects with ERROR_CODE.
     */
    override fun getDeviceInfo(promise: Promise) {
        try {
            val reactApplicationContext = getReactApplicationContext()

            val returnedDeviceInfo: MutableMap<String, String> = HashMap(2)
            returnedDeviceInfo["deviceToken"] = b_2.L(reactApplicationContext, "registration_iid", "")
            returnedDeviceInfo["XPushDeviceID"] = b_2.getDeviceId(reactApplicationContext)

            if (!TextUtils.isEmpty(b_2.L(reactApplicationContext, "SHARED_EXTERNAL_ID", ""))) {
                returnedDeviceInfo["external_id"] =
                    b_2.L(reactApplicationContext, "SHARED_EXTERNAL_ID", "")
            }
            promise.resolve(Arguments.makeNativeMap(returnedDeviceInfo))
        } catch (e: Exception) {
            promise.reject("ERROR_CODE", e)
        }
    }

    override fun getName(): String = NAME

    /**
     * Mirrors init: both receivers registered there are released here for this instance.
     */
    override fun invalidate() {
        val localBroadcastHelper = LocalBroadcastHelper.getInstance(reactContext)
        localBroadcastHelper.unregisterReceiver(receiver)
        localBroadcastHelper.unregisterReceiver(customInAppReceiver)
    }

    /**
     * Resolves true only when the string returned by b_2.L equals "1", which matches the "1"/"0"
     * strings setSubscription passes on.
     */
    override fun getSubscription(promise: Promise) {
        try {
            val subscription: Context = getReactApplicationContext()
            val subscriptionStatus = "1" == b_2.L(
                subscription.applicationContext,
                "SHARED_SUBSCRIPTION_STATUS",
                "1"
            )
            promise.resolve(subscriptionStatus)
        } catch (e: Exception) {
            promise.reject("ERROR_CODE", e)
        }
    }

    /**
     * Tracks the event with no payload; hitEventWithPayload also falls back to this same call.
     */
    override fun hitEvent(eventName: String) {
        PushManager.trackCustomEvent(eventName)
    }

    /**
     * Flattens the payload into string values and queues a custom event. It falls back to a plain
     * tracked event when value is null, has no keys, holds only null values, or throws outside the
     * per-key handling.
     */
    override fun hitEventWithPayload(eventName: String, value: ReadableMap?) {
        try {
            if (value == null) {
                Log.v(
                    "MelriDex",
                    "hitEventWithPayload called with null value, falling back to hitEvent"
                )
                PushManager.trackCustomEvent(eventName)
                return
            }

            val map = HashMap<String, String>()
            val it: ReadableMapKeySetIterator = value.keySetIterator()
            if (!it.hasNextKey()) {
                Log.v(
                    "MelriDex",
                    "hitEventWithPayload called with empty map, falling back to hitEvent"
                )
                PushManager.trackCustomEvent(eventName)
                return
            }

            // Null values are skipped. Numbers go through Double, so 5 becomes "5.0", and booleans
            // become "true" or "false". Maps and arrays use their toString, while unknown types or
            // per-key failures store an empty string.
            while (it.hasNextKey()) {
                val key = it.nextKey()
                if (!value.isNull(key) && value.hasKey(key)) {
                    try {
                        when {
                            value.getType(key) == ReadableType.String -> {
                                map[key] = value.getString(key) ?: ""
                            }
                            value.getType(key) == ReadableType.Number -> {
                                map[key] = value.getDouble(key).toString()
                            }
                            value.getType(key) == ReadableType.Boolean -> {
                                map[key] = value.getBoolean(key).toString()
                            }
                            value.getType(key) == ReadableType.Map ||
                                    value.getType(key) == ReadableType.Array -> {
                                // mapValue is non-null only for a Map; an Array falls through to
                                // getArray.
                                val mapValue =
                                    if (value.getType(key) == ReadableType.Map) value.getMap(key) else null
                                if (mapValue != null) {
                                    map[key] = mapValue.toString()
                                } else {
                                    val arrayValue = value.getArray(key)
                                    map[key] = arrayValue?.toString() ?: ""
                                }
                            }
                            else -> {
                                map[key] = ""
                            }
                        }
                    } catch (e: Exception) {
                        Log.v("MelriDex", "Error processing value for key: $key", e)
                        map[key] = ""
                    }
                }
            }

            // The event is offered to the outbound queue before processPendingRequests is called,
            // so it is already queued when processing starts.
            if (map.isNotEmpty()) {
                val connectionManager = ConnectionManager.getInstance()
                connectionManager.outboundQueue.offer(
                    CustomEvent(connectionManager.appContext, eventName, map)
                )
                connectionManager.processPendingRequests()
            } else {
                Log.v(
                    "MelriDex",
                    "All values were filtered out, falling back to hitEvent"
                )
                PushManager.trackCustomEvent(eventName)
            }
        } catch (e: Exception) {
            Log.v(
                "MelriDex",
                "Error trying to send event, falling back to hitEvent",
                e
            )
            // The fallback has its own try, so a second failure is logged rather than thrown to
            // the bridge.
            try {
                PushManager.trackCustomEvent(eventName)
            } catch (fallbackError: Exception) {
                Log.v("MelriDex", "Error in fallback hitEvent", fallbackError)
            }
        }
    }

    /**
     * Tags go straight to the connection manager's tag sink, with no validation here.
     */
    override fun hitTag(tag: String) {
        ConnectionManager.getInstance().tagSink.addItem(tag)
    }

    override fun hitTagWithValue(tag: String, value: String) {
        ConnectionManager.getInstance().tagSink.addItemWithValue(tag, value)
    }

    /**
     * Does nothing when there is no current activity.
     */
    override fun openInbox() {
        reactContext.currentActivity?.let { activity ->
            PushManager.instance!!.openInbox(activity)
        }
    }

    /**
     * Acts only with a current activity on API 33 or later; below that, nothing happens.
     */
    override fun registerForNotifications() {
        val activity = reactContext.currentActivity
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                val permissions = Permissions.PERMISSIONS
                val title = PushManager.notificationTitle
                val message = PushManager.notificationDescription
                try {
                    // The requested flag is written only when b_2.g returns true, and before the
                    // grant check, so it is set even if permission is already held.
                    if (b_2.g(activity)) {
                        val editor = b_2.F(activity).edit()
                        editor.putBoolean("SHARED_NOTIFICATION_REQUESTED", true)
                        editor.apply()
                    }
                    // 0 is PackageManager.PERMISSION_GRANTED; only the first entry of the
                    // permissions array is checked.
                    if (ContextCompat.checkSelfPermission(activity, permissions[0]) == 0) {
                        return
                    }
                    // When no rationale is needed, the system prompt is requested directly with
                    // request code 22 and no dialog.
                    if (!PermissionRequester.shouldShowRationale(activity, permissions[0])) {
                        PermissionRequester.requestPermissions(activity, permissions, 22)
                        return
                    }
                    // A rationale is needed: ask through a dialog before requesting again
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(title)
                    builder.setMessage(message)
                    builder.setPositiveButton(
                        android.R.string.ok,
                        PermissionDialogListener(activity, permissions)
                    )
                    // Only the positive button triggers PermissionDialogListener with the same
                    // permissions; "Not now" goes to DialogCancelListener.
                    builder.setNegativeButton("Not now", DialogCancelListener())
                    builder.show()
                } catch (e: NoSuchMethodError) {
                    Logger2.logDebug("m", e.message)
                }
            }
        }
    }

    override fun setExternalId(id: String) {
        // The id is stored only when b_2.g accepts the application context.
        val pushManager = PushManager.instance
        val contextReference = pushManager!!.activityRef
        // Nothing happens unless PushManager still holds a live context. queueTask runs whether
        // or not the id was written.
        if (contextReference != null && contextReference.get() != null) {
            val applicationContext = (contextReference.get() as Context).applicationContext
            if (b_2.g(applicationContext)) {
                PreferenceWriter.putString(applicationContext, "SHARED_EXTERNAL_ID", id)
            }
            ConnectionManager.getInstance().queueTask(applicationContext)
        }
    }

    /**
     * Encodes true as "1" and false as "0", then queues a task. It needs a live activity
     * reference; without one, nothing happens beyond the !! check.
     */
    override fun setSubscription(status: Boolean) {
        val pushManager = PushManager.instance
        val contextReference = pushManager!!.activityRef
        if (contextReference != null && contextReference.get() != null) {
            val context = contextReference.get() as Context?
            if (context != null) {
                val subscriptionStatus = if (status) "1" else "0"
                b_2.setSubscriptionStatus(context.applicationContext, subscriptionStatus)
                ConnectionManager.getInstance().queueTask(context.applicationContext)
            }
        }
    }

    /**
     * The previous user is read before the new one is written, so the later comparison sees the
     * old value.
     */
    override fun setUser(user: String) {
        val contextReference = PushManager.appContextRef
        if (contextReference != null) {
            val previousUser = b_2.getUserId(contextReference.get() as Context?)
            val context = contextReference.get() as Context?
            val latestReference = PushManager.appContextRef
            val latestContext = if (latestReference != null) latestReference.get() as Context? else null
            // Prefers a freshly read appContextRef context over the one captured above; if b_2.g
            // accepts neither, the id is not written to preferences.
            val preferences: SharedPreferences? = if (b_2.g(latestContext)) {
                b_2.F(latestContext)
            } else if (b_2.g(context)) {
                b_2.F(context)
            } else {
                null
            }
            if (preferences != null) {
                val editor = preferences.edit()
                editor.putString("SHARED_USER_ID", user)
                editor.apply()
            }
            // An unchanged user stops here. For a change from u1 to u2, a task is queued and u1's
            // session is recorded. A change from the empty string instead calls setUserId with the
            // new user.
            if (previousUser != user) {
                val updateReference = PushManager.appContextRef
                if (updateReference != null && updateReference.get() != null) {
                    ConnectionManager.getInstance()
                        .queueTask(updateReference.get() as Context)
                    if (previousUser != "") {
                        val sessionReference = PushManager.appContextRef
                        if (sessionReference != null && sessionReference.get() != null) {
                            // Stores the running session of the previous user before the switch
                            val sessions = SessionConfig.loadSessions(sessionReference)
                            // When the map holds more than maxSessions entries, the one with the
                            // smallest start key is removed: keys 100, 250 and 300 with a limit of
                            // 2 drop 100. Only one entry is removed per call.
                            if (sessions.size > SessionConfig.maxSessions) {
                                sessions.remove(TreeSet(sessions.keys).first())
                            }
                            val session = JSONObject()
                            try {
                                // Times are stored in seconds: a sessionStart of 5000 ms with the
                                // current time at 65000 ms gives start 5 and length 60.
                                session.put("start", SessionConfig.sessionStart / 1000L)
                                session.put(
                                    "length",
                                    (System.currentTimeMillis() - SessionConfig.sessionStart) / 1000L
                                )
                                session.put("user_id", previousUser)
                                // user_tmp marks a previous user that differs from
                                // b_2.getSavedUserId.
                                if (previousUser !=
                                    b_2.getSavedUserId(sessionReference.get() as Context) &&
                                    previousUser != ""
                                ) {
                                    session.put("user_tmp", "1")
                                }
                            } catch (e: JSONException) {
                                Logger2.logException("a", e)
                            }
                            // Sessions are keyed by start in seconds, so a later save with the
                            // same start overwrites this entry.
                            sessions[SessionConfig.sessionStart / 1000L] = session.toString()
                            SessionConfig.saveSessions(sessionReference, sessions, null, user, 2)
                            // This return skips setUserId; the new user is handed to saveSessions
                            // instead.
                            return
                        }
                    } else {
                        b_2.setUserId(updateReference.get() as Context, user)
                    }
                }
            }
        }
    }

    /**
     * NAME is used by both the ReactModule annotation and getName, so JavaScript finds the module
     * under one name.
     */
    companion object {
        const val NAME = "MelriDex"
    }
}
