/*
 * Connects the app's activities to a push messaging service. It turns incoming intents, web-view
 * button clicks and in-app events into tasks on ConnectionManager's outbound queue, broadcasts
 * deep links within the app, and shows queued in-app popups. Each constructor call registers the
 * new object with ActivityTracker, except for an InboxActivity, and the lifecycle callbacks raise
 * flags such as inboxPending and startSessionPending that later calls like refreshInbox consume.
 * Deep links and openInboxIfPending go through the companion instance, so that field must be set
 * before they run. Per-activity work reaches its context through the weak activityRef.
 */
package app.push2

import strings.StringUtils
import app.push3.ConnectionManager
import app.push3.CustomEvent
import app.push3.InboxLoadTask
import app.push3.PushActionTask
import app.svgparse.PathDataParser
import com.welvania.mobile.MainActivity
import com.welvania.mobile.R
import com.facebook.imagepipeline.nativecode.b_2
import p8.i_2 as EventHandler
import ie.imobile.extremepush.api.model.InboxBadge
import ie.imobile.extremepush.api.model.InboxMessage
import ie.imobile.extremepush.api.model.Message
import ie.imobile.extremepush.api.model.events.InAppActionDeliveredEvent
import ie.imobile.extremepush.api.model.events.WebViewActionButtonClickEvent
import ie.imobile.extremepush.api.model.events.WebViewEventData
import ie.imobile.extremepush.api.model.events.WebViewRedeemEvent
import ie.imobile.extremepush.ui.InboxActivity
import ie.imobile.extremepush.ui.LocationDialogActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.TextView
import push.ActivityListener
import push.ActivityTracker
import push.BusProvider
import push.InAppManager
import push.Logger2
import push.PendingPopup
import push.PushNotifier
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastHelper
import receivers.DeepLinkEventReceiver
import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.util.LinkedList

/**
 * When built with an InboxActivity, activityRef stays the one of the instance it replaces and the
 * instance is not registered with ActivityTracker.
 */
class PushManager(context: Context?) : ActivityListener {
    /**
     * Starts as the companion instance's reference, so it carries over when init skips the
     * assignment; init replaces it for every other context. Most methods dereference it with !!,
     * so it must be set before they run.
     */
    @JvmField
    var activityRef: WeakReference<Context?>? = instance?.activityRef
    // Each activity's settings make a new instance: it keeps the main activity deep links go to.
    @JvmField
    var mainActivity: MainActivity? = instance?.mainActivity
    /**
     * Raised by onStart when the inbox is enabled and by a result intent that carries a
     * badgeRefresh extra.
     */
    @JvmField
    var badgeRefreshNeeded: Boolean = false
    /**
     * True only while a result intent with an id extra is being replayed as a button click;
     * handleMockActivityResult resets it at the start of every call.
     */
    @JvmField
    var handlingMockIntent: Boolean = false
    @JvmField
    var inboxEnabled: Boolean = false
    /**
     * One-shot request for a full inbox load. refreshInbox clears it before queueing
     * InboxLoadTask, so later calls fall back to a badge update.
     */
    @JvmField
    var inboxPending: Boolean = false
    /**
     * inAppQueue is null when both b_2.isGcmEnabled and b_2.isInAppEnabled were false at
     * construction; otherwise it is an InAppManager with an empty dialog list and an empty queue.
     */
    @JvmField
    val inAppQueue: InAppManager?
    @JvmField
    var pendingMessage: Message? = null
    /**
     * unregisterPushReceiver sets this to null only after a successful unregister.
     */
    @JvmField
    var pushReceiver: DeepLinkEventReceiver? = null

    override fun onPause() {
        Logger2.logDebug(
            "f",
            "onApplicationBackground"
        )
    }

    override fun onResume(activity: Activity?) {
        Logger2.logDebug(
            "f",
            "onApplicationStart"
        )
        // A session start is flagged here only when sessions are enabled but the foreground
        // variant is not; when SHARED_START_FOREGROUND_SESSION_ENABLED is true, onStart sets the
        // flag instead, so each mode has one trigger.
        if (b_2.getBoolean(
                activity,
                "SHARED_START_SESSION_ENABLED",
                false
            ) && !b_2.getBoolean(
                activity,
                "SHARED_START_FOREGROUND_SESSION_ENABLED",
                false
            )
        ) {
            startSessionPending = true
        }
        if (b_2.getBoolean(
                activity,
                "SHARED_INBOX_ENABLED",
                false
            )
        ) {
            // Nothing in this class sets inboxEnabled back to false once a resume has seen the
            // inbox flag.
            inboxEnabled = true
        }
    }

    override fun onStop() {
        Logger2.logDebug(
            "f",
            "onApplicationStop"
        )
    }

    override fun onStart(activity: Activity?) {
        Logger2.logDebug(
            "f",
            "onApplicationForeground"
        )
        if (b_2.getBoolean(
                activity,
                "SHARED_START_FOREGROUND_SESSION_ENABLED",
                false
            )
        ) {
            startSessionPending = true
        }
        if (b_2.getBoolean(
                activity,
                "SHARED_INBOX_ENABLED",
                false
            )
        ) {
            // With the inbox enabled, every start asks for both a badge refresh and a full inbox
            // load on the next refreshInbox.
            badgeRefreshNeeded = true
            inboxPending = true
        }
    }

    /**
     * Works through the companion instance, not through this object. It re-arms that instance's
     * inboxPending so refreshInbox queues a full load instead of only updating the badge. Nothing
     * happens unless the app is in the foreground, the inbox is enabled and the held context is an
     * Activity.
     */
    fun openInboxIfPending() {
        if ((b_2.isAppInForeground(activityRef!!.get()) &&
                    b_2.getBoolean(
                        activityRef!!.get(),
                        "SHARED_INBOX_ENABLED",
                        false
                    )) && activityRef!!.get() != null && activityRef!!.get() is Activity
        ) {
            instance!!.inboxPending = true
            instance!!.refreshInbox(activityRef!!.get() as Activity)
        }
    }

    /**
     * For example, a SHARED_INBOX_BADGE of 3 shows "3", makes the view visible and applies any
     * colors that are set. A value of 0 hides the view. A negative value fails the > 0 check and
     * also escapes the hide branch, so the text and visibility stay as they were while the colors
     * are still applied.
     */
    fun updateBadgeView(view: TextView?) {
        if (view != null) {
            if (b_2.getInt(
                    activityRef!!.get(),
                    0,
                    "SHARED_INBOX_BADGE"
                ) > 0
            ) {
                view.text = b_2.getInt(
                    activityRef!!.get(),
                    0,
                    "SHARED_INBOX_BADGE"
                ).toString()
                view.visibility = View.VISIBLE
            }
            // The first block may already have made the view visible. When
            // SHARED_INBOX_BADGE_ENABLED is false, the else branch hides it again, so a count of 3
            // with the badge disabled ends up GONE.
            if ((b_2.getInt(
                    activityRef!!.get(),
                    0,
                    "SHARED_INBOX_BADGE"
                ) != 0) && b_2.getBoolean(
                    activityRef!!.get(),
                    "SHARED_INBOX_BADGE_ENABLED",
                    true
                )
            ) {
                // The default here is -1, so a color is applied only when a value other than -1
                // comes back. mutate() gives this view its own drawable state, so the new color
                // does not reach other views that share the background. The background must be a
                // GradientDrawable or the cast throws.
                if (b_2.getInt(
                        activityRef!!.get(),
                        -1,
                        "SHARED_INBOX_BADGE_BACKGROUND"
                    ) != -1
                ) {
                    (view.background.mutate() as GradientDrawable).setColor(
                        b_2.getInt(
                            activityRef!!.get(),
                            -1,
                            "SHARED_INBOX_BADGE_BACKGROUND"
                        )
                    )
                }
                if (b_2.getInt(
                        activityRef!!.get(),
                        -1,
                        "SHARED_INBOX_BADGE_FOREGROUND"
                    ) != -1
                ) {
                    view.setTextColor(
                        b_2.getInt(
                            activityRef!!.get(),
                            -1,
                            "SHARED_INBOX_BADGE_FOREGROUND"
                        )
                    )
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing unless getBoolean on the object from b_2.F returns true for
     * SHARED_ENCRYPTED_MESSAGES_ENABLED. activityRef must hold a live context, because the !!
     * calls sit outside the try. The method creates an RSA pair, stores both halves Base64-encoded
     * with DEFAULT flags (so line breaks are included), then queues a ConnectionManager task.
     */
    fun generateEncryptionKeys() {
        if (b_2.F(activityRef!!.get()!!.applicationContext).getBoolean(
                "SHARED_ENCRYPTED_MESSAGES_ENABLED",
                false
            )
        ) {
            val context = activityRef!!.get()!!.applicationContext
            try {
                val generator = KeyPairGenerator.getInstance("RSA")
                // Generating a 4096-bit pair takes a noticeable time, and here it runs on the
                // calling thread.
                generator.initialize(4096)
                val pair = generator.genKeyPair()
                val privateKey: ByteArray = pair.private.encoded
                val publicKey: ByteArray = pair.public.encoded
                val keyFactory = KeyFactory.getInstance("RSA")
                val privateKeyString = Base64.encodeToString(pair.private.encoded, Base64.DEFAULT)
                val publicKeyString = Base64.encodeToString(pair.public.encoded, Base64.DEFAULT)
                // Each key is written in its own apply() call and only when b_2.g(context) is
                // true, so one key can be written without the other.
                if (b_2.g(context)) {
                    val editor = b_2.F(context).edit()
                    editor.putString("SHARED_PUSH_PRIVATE", privateKeyString)
                    editor.apply()
                }
                if (b_2.g(context)) {
                    val editor = b_2.F(context).edit()
                    editor.putString("SHARED_PUSH_PUBLIC", publicKeyString)
                    editor.apply()
                }
                ConnectionManager.getInstance().queueTask(context)
            } catch (e: Exception) {
                Logger2.logDebug("c", e.toString())
            }
        }
    }

    /**
     * Needs mainActivity; when it is null the link is dropped without a log. For example,
     * "customActionFlow#offer" is broadcast as XTREMEPUSH_CUSTOM_IN_APP_EVENT, while "home" is
     * broadcast as XTREMEPUSH_DEEPLINK_EVENT and is also left on the main activity's current
     * intent as pendingDeepLink, so code that reads that intent later can find it.
     */
    fun handleDeepLink(deepLink: String?) {
        val activity: Activity? = mainActivity
        if (activity != null) {
            val contextWeakReference = activityRef
            Log.v(
                "MainActivity",
                "XtremePush deeplinkReceived $deepLink"
            )
            // Local broadcasts go only to receivers registered with LocalBroadcastManager inside
            // this process.
            val localBroadcastHelper = LocalBroadcastHelper.getInstance(activity)
            if (StringUtils.startsWith(
                    deepLink,
                    "customActionFlow#",
                    false
                )
            ) {
                val customEventIntent = Intent("XTREMEPUSH_CUSTOM_IN_APP_EVENT")
                customEventIntent.putExtra("deepLink", deepLink)
                localBroadcastHelper.sendBroadcast(customEventIntent)
            } else {
                val deepLinkIntent = Intent("XTREMEPUSH_DEEPLINK_EVENT")
                deepLinkIntent.putExtra("deepLink", deepLink)
                localBroadcastHelper.sendBroadcast(deepLinkIntent)
                // Only plain deep links are kept on the intent; custom action flows are broadcast
                // and nothing more.
                activity.intent.putExtra("pendingDeepLink", deepLink)
            }
        }
    }

    /**
     * Returns before touching the event when the activity is gone. The event data must be a
     * Message, and its id is sent as a PushActionTask with code 0. The code (0 here, 1 for redeem)
     * is the only difference from handleInAppRedeem.
     */
    @EventHandler
    fun handleInAppActionDelivered(event: InAppActionDeliveredEvent?) {
        val context: Context = activityRef!!.get() ?: return
        val instance = ConnectionManager.getInstance()
        val id = (event!!.data as Message?)!!.id
        instance.outboundQueue.offer(PushActionTask(context, id, 0))
        instance.processPendingRequests()
    }

    /**
     * Follows the same path as handleInAppActionDelivered but sends the event's mActionId with
     * code 1.
     */
    @EventHandler
    fun handleInAppRedeem(event: WebViewRedeemEvent?) {
        val context: Context = activityRef!!.get() ?: return
        val instance = ConnectionManager.getInstance()
        val actionId = event!!.mActionId
        instance.outboundQueue.offer(PushActionTask(context, actionId, 1))
        instance.processPendingRequests()
    }

    /**
     * Reports the click first, then acts on the message in a fixed order: in-app content, then
     * url, then deeplink. Only the first of these that is present runs.
     */
    @EventHandler
    fun handleWebViewActionButtonClick(event: WebViewActionButtonClickEvent?) {
        val message = (event!!.data as WebViewEventData?)!!.pm
        val context: Context = activityRef!!.get() ?: return
        val connectionManager = ConnectionManager.getInstance()
        // The fifth argument follows the open flag. An open value of 0 passes 1; any other value
        // passes null, for example 1, or -1 from a result intent without an open extra. The last
        // argument is true only for messages of type "inbox".
        connectionManager.enqueueRequest(
            context,
            message!!.id,
            (event.data as WebViewEventData?)!!.button,
            (event.data as WebViewEventData?)!!.open,
            if ((event.data as WebViewEventData?)!!.open.toInt() == 0) 1 else null,
            TextUtils.equals(
                message.type,
                "inbox"
            )
        )
        // Every "_id_" in the in-app content is replaced with the device id before display. A
        // click that comes from an inbox message leaves the message in pendingMessage instead of
        // queueing a popup. Any other click queues the popup, shows the next queued one and clears
        // pendingMessage.
        if (message.inapp != null && b_2.isInAppEnabled(context)) {
            pendingMessage = message
            message.inapp =
                message.inapp!!.replace(Regex("_id_"), b_2.getDeviceId(context))
            if (!(event.data as WebViewEventData?)!!.inboxMessage && inAppQueue != null) {
                val pendingPopup = PendingPopup(inAppQueue!!, message)
                inAppQueue!!.queue.offer(pendingPopup)
                inAppQueue!!.showNextQueued()
                pendingMessage = null
            }
        } else if (message.url != null) {
            val carousel = PushNotifier.carouselIndexes
            try {
                // Opens the url with an ACTION_VIEW intent. A failure, such as having no app to
                // handle it, is only logged.
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(
                            message.url
                        )
                    )
                )
            } catch (e: Exception) {
                Logger2.logDebug(
                    "s",
                    "Unable to open URL"
                )
            }
        } else if (message.deeplink != null) {
            val carousel = PushNotifier.carouselIndexes
            Logger2.logDebug(
                "s",
                "Handle as deeplink"
            )
            // Goes through the companion instance, which must be set.
            instance!!.handleDeepLink(message.deeplink)
        }
    }

    /**
     * Clears handlingMockIntent and pendingMessage first, so a stale pending message is dropped
     * even when data is null. An id extra rebuilds the click from the intent's extras, with open
     * set to -1 when that extra is absent, and passes handlingMockIntent as true. A badgeRefresh
     * extra raises badgeRefreshNeeded on its own, whether or not an id is present.
     */
    fun handleMockActivityResult(data: Intent?) {
        Logger2.logDebug(
            "f",
            "mockActivityResult"
        )
        handlingMockIntent = false
        pendingMessage = null
        if (data != null) {
            if (data.hasExtra("id")) {
                handlingMockIntent = true
                val event = WebViewActionButtonClickEvent(
                    data.getStringExtra("id"),
                    data.getStringExtra("url"),
                    data.getStringExtra("deeplink"),
                    data.getStringExtra("inapp"),
                    data.getStringExtra("button"),
                    data.getIntExtra("open", -1),
                    handlingMockIntent,
                    data.getStringExtra("payload")
                )
                handleWebViewActionButtonClick(event)
            }
            if (data.hasExtra("badgeRefresh")) {
                badgeRefreshNeeded = true
            }
        }
    }

    /**
     * The companion flag inboxOpened blocks a second open and is set before the activity starts.
     * The intent is built from activityRef's context but started from the given activity, for a
     * result with request code 0.
     */
    fun openInbox(activity: Activity?) {
        if (activity != null && !inboxOpened) {
            val intent = Intent(activityRef!!.get(), InboxActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            inboxOpened = true
            activity.startActivityForResult(intent, 0)
        }
    }

    /**
     * Turns a push intent into actions. The message id is compared with the ids stored under
     * last_push_id and last_notification_push_id, and a repeated id is skipped. Any
     * NullPointerException, including one from the !! calls here such as a null intent or
     * actionString, ends processing with a debug log.
     */
    fun processIntent(actionString: String?, intent: Intent?) {
        var actionString: String? = actionString
        try {
            Logger2.logDebug(
                "f",
                "Processing Intent"
            )
            val context: Context = activityRef!!.get() ?: return
            val extras: Bundle? = intent!!.extras
            val action = intent.action
            Logger2.logDebug(
                "f",
                "Receive broadcast"
            )
            var fromNotification = false
            // The marker value is swapped for an empty action string, so notification taps take
            // the extras-only path and record their id under last_notification_push_id.
            if (actionString == "is_intent_from_notification") {
                actionString = ""
                fromNotification = true
            }
            // With an empty action string the intent only needs extras. Otherwise its action must
            // equal actionString exactly; for example, actionString "A" with intent action "B"
            // returns here.
            if (actionString!!.isEmpty()) {
                if (extras == null) {
                    Logger2.logDebug(
                        "f",
                        "Process Intent: actionString is empty"
                    )
                    return
                }
            } else if (action == null || action != actionString) {
                Logger2.logDebug(
                    "f",
                    "Process Intent: action is null or action != actionString"
                )
                return
            }
            // The message is parsed from a string extra. Extras must be non-null at this point, or
            // the !! throws into the catch below.
            val message = Message(
                intent.extras!!.getString(
                    "ie.imobile.extremepush.GCMIntenService.extras_push_message"
                )
            )
            // Skip messages whose id was already handled as a push or a notification
            if (message.id != null && (message.id != b_2.L(
                    context,
                    "last_push_id",
                    null
                ) &&
                        message.id != b_2.L(
                    context,
                    "last_notification_push_id",
                    null
                ))
            ) {
                // The id is recorded and the open is reported only when the message has a title or
                // text, or has no in-app content. An in-app-only message with neither title nor
                // text skips both, so its id is not stored.
                if (!TextUtils.isEmpty(
                        message.title
                    ) || !TextUtils.isEmpty(
                        message.text
                    ) || message.inapp == null
                ) {
                    // Notification taps and other broadcasts keep separate last-id keys, so the
                    // same id can pass once through each path.
                    if (fromNotification) {
                        val id = message.id
                        if (b_2.g(context)) {
                            val editor = b_2.F(context).edit()
                            editor.putString(
                                "last_notification_push_id",
                                id
                            )
                            editor.apply()
                        }
                    } else {
                        val context2 = activityRef!!.get()
                        val id = message.id
                        if (b_2.g(context2)) {
                            val editor = b_2.F(context2).edit()
                            editor.putString(
                                "last_push_id",
                                id
                            )
                            editor.apply()
                        }
                    }
                    // The open is reported with value 1 only when the intent lacks the
                    // push-clicked extra.
                    if (!intent.hasExtra(
                            "ie.imobile.extremepush.GCMIntenService.extras_push_clicked"
                        )
                    ) {
                        val instance = ConnectionManager.getInstance()
                        instance.enqueueRequest(
                            context,
                            message.id,
                            null,
                            1,
                            null,
                            TextUtils.equals(
                                message.type,
                                "inbox"
                            )
                        )
                    }
                }
                if (intent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked")) {
                    intent.getStringExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked")
                }
                intent.hasExtra("ie.imobile.extremepush.extras_immediate_processing")
                if (!intent.hasExtra("XPushAlreadyUsed") && !intent.hasExtra("inapp_message_broadcast")) {
                    val parcel = Parcel.obtain()
                    message.writeToParcel(parcel, 0)
                    parcel.setDataPosition(0)
                    Message.CREATOR.createFromParcel(parcel).type = "push"
                    parcel.recycle()
                }
                // In-app content wins: it is queued as a popup and processing stops, so url and
                // deeplink are ignored for such messages. inAppQueue is non-null whenever in-app
                // was enabled at construction.
                if (message.inapp != null && b_2.isInAppEnabled(context)) {
                    Logger2.logDebug(
                        "f",
                        "Posting inApp message"
                    )
                    val pendingPopup = PendingPopup(inAppQueue!!, message)
                    inAppQueue!!.queue.offer(pendingPopup)
                    inAppQueue!!.showNextQueued()
                    return
                }
                Logger2.logDebug(
                    "f",
                    "ReceiveMessage$message"
                )
                // Without text nothing is opened, even when a url or deeplink is set.
                if (message.text == null || message.text!!.isEmpty()) {
                    return
                }
                // A url takes precedence over a deeplink, as in handleWebViewActionButtonClick.
                if (message.url != null) {
                    val carousel = PushNotifier.carouselIndexes
                    try {
                        context.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(
                                    message.url
                                )
                            )
                        )
                    } catch (e: Exception) {
                        Logger2.logDebug(
                            "s",
                            "Unable to open URL"
                        )
                    }
                } else if (message.deeplink != null) {
                    val carousel = PushNotifier.carouselIndexes
                    Logger2.logDebug(
                        "s",
                        "Handle as deeplink"
                    )
                    instance!!.handleDeepLink(message.deeplink)
                }
            } else if (message.id == null) {
                // This branch and the ones below only log why a message was skipped: it had no id,
                // or its id matched one of the two stored ids. For example, with last_push_id
                // "42", a second intent for message "42" ends at the getLastPushId log.
                Logger2.logDebug(
                    "f",
                    "Process Intent: id = null"
                )
            } else if (TextUtils.equals(
                    message.id,
                    b_2.L(
                        context,
                        "last_push_id",
                        null
                    )
                )
            ) {
                Logger2.logDebug(
                    "f",
                    "Process Intent: id = getLastPushId"
                )
            } else if (TextUtils.equals(
                    message.id,
                    b_2.L(context, "last_notification_push_id", null)
                )
            ) {
                Logger2.logDebug(
                    "f",
                    "Process Intent: id = getLastNotificationPushId"
                )
            }
        } catch (ignored: NullPointerException) {
            Logger2.logDebug(
                "f",
                "process intent aborted due to null value"
            )
        }
    }

    /**
     * For example, after onStart sets inboxPending, the first call clears it and queues an
     * InboxLoadTask that holds currentActivity weakly; a second call finds the flag false and only
     * refreshes the badge. Clearing the flag before queueing keeps repeated calls from queueing
     * more loads.
     */
    fun refreshInbox(currentActivity: Activity) {
        if (inboxPending) {
            inboxPending = false
            val instance = ConnectionManager.getInstance()
            val context = activityRef!!.get()
            // The weak reference lets the task hold the activity without keeping it alive.
            val weakReference = WeakReference(currentActivity)
            val task = InboxLoadTask(context)
            task.activityRef = weakReference
            val instance2 = instance!!
            instance2.outboundQueue.offer(task)
            instance2.processPendingRequests()
        } else {
            val event = InboxBadge(
                WeakReference(currentActivity)
            )
            updateBadgeNumbers(event)
        }
    }

    /**
     * Unregisters from the application context, which must be the context the receiver was
     * registered on. Does nothing when neither GCM nor in-app is enabled or when no receiver is
     * held. Any exception, such as one for a receiver that was never registered, is logged, and
     * pushReceiver is left as it was.
     */
    fun unregisterPushReceiver(context: Context?) {
        try {
            if ((b_2.isGcmEnabled(
                    context
                ) || b_2.isInAppEnabled(context)) && pushReceiver != null
            ) {
                context!!.applicationContext.unregisterReceiver(pushReceiver)
                pushReceiver = null
            }
        } catch (e: Exception) {
            Logger2.logDebug(
                "f",
                "falling back from unregister receiver"
            )
        }
    }

    /**
     * Null messages and an empty mInbox are ignored; other content goes to b_2.saveInbox with the
     * held context.
     */
    @EventHandler
    fun saveInbox(message: InboxMessage?) {
        if (message != null && !TextUtils.isEmpty(
                message.mInbox
            )
        ) {
            b_2.saveInbox(activityRef!!.get(), message.mInbox)
        }
    }

    /**
     * Returns without work when the activity behind the event's weak reference is gone. Otherwise
     * it updates the view with id badge_text, and updateBadgeView does nothing if that lookup
     * finds no view.
     */
    @EventHandler
    fun updateBadgeNumbers(event: InboxBadge?) {
        val activity = event!!.mActivityHolder.get() ?: return
        updateBadgeView(activity.findViewById<TextView>(R.id.badge_text))
        // The action bar badge lookup always ends in the fallback below
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            Logger2.logDebug(
                "f",
                "No inbox badge to update in action bar"
            )
        }
    }

    companion object {
        /**
         * Set by every constructor that gets a non-null context.
         */
        @JvmField
        var appContextRef: WeakReference<Context>? = null
        @JvmField
        var deviceToken: String? = null
        @JvmField
        val eventQueue = LinkedList<Any?>()
        /**
         * Guards openInbox against starting a second inbox; openInbox sets it but never clears it.
         */
        @JvmField
        var inboxOpened = false
        @JvmField
        var initialized = false
        /**
         * Read with !! by openInboxIfPending, handleWebViewActionButtonClick and processIntent.
         * Nothing in this class assigns it.
         */
        @JvmField
        var instance: PushManager? = null
        const val notificationDescription =
            "This helps you keep up to date with the latest information"
        const val notificationTitle = "This app uses notification"
        @JvmField
        var pendingMessages: ArrayList<Any?>? = null
        @JvmField
        var pushConfig: PushSettings? = null
        @JvmField
        var startSessionEnabled = false
        /**
         * Raised by onResume or onStart, depending on which session flags are true.
         */
        @JvmField
        var startSessionPending = false
        @JvmField
        var logsEnabled = false

        /**
         * Builds the CustomEvent on ConnectionManager's own appContext, so it needs no activity,
         * then processes the pending requests.
         */
        @JvmStatic
        fun trackCustomEvent(eventName: String?) {
            val connectionManager = ConnectionManager.getInstance()
            connectionManager.outboundQueue.offer(CustomEvent(connectionManager.appContext, "custom", eventName))
            connectionManager.processPendingRequests()
        }

        @JvmStatic
        fun subscribeToEvents(`object`: Any?) {
            BusProvider.getBus().register(`object`)
        }

        /** Told the server's full location list whenever it changes. */
        @JvmStatic
        fun onLocationsChanged(locations: ArrayList<*>) {
            // Only the count is logged; the list is not kept.
            Logger2.logDebug("PushConnector", "Locations changed: " + locations.size)
        }
    }

    /**
     * Order matters here: activityRef and the ActivityTracker listener are set before logging, the
     * in-app queue and the location prompt, because the location check reads activityRef.
     */
    init {
        var context: Context? = context
        if (context != null) {
            appContextRef = WeakReference(
                context.applicationContext
            )
        }
        if (context is Activity) {
            if (!(context as Activity?)!!.javaClass.name
                    .equals(InboxActivity::class.java.name)
            ) {
                activityRef =
                    WeakReference(context)
                ActivityTracker.getInstance().addListener(this)
            }
        } else {
            // Any context that is not an Activity, including null, is wrapped and registered; with
            // null, the reference's get() returns null.
            activityRef = WeakReference(context)
            ActivityTracker.getInstance().addListener(this)
        }
        Logger2.LOG_DIRECTORY
        if (context != null) {
            try {
                Logger2.contextRef = WeakReference(
                    context.applicationContext
                )
                Logger2.broadcastEnabled = b_2.getBoolean(
                    context,
                    "shared_log_intents_enabled",
                    false
                )
                // Debug logging is on when either the admin logs flag or the regular logs flag is
                // true.
                Logger2.debugEnabled = b_2.getBoolean(
                    context,
                    "shared_admin_logs_enabled",
                    false
                ) || b_2.getBoolean(
                    context,
                    "shared_logs_enabled",
                    false
                )
            } catch (e: NullPointerException) {
                // If reading the log flags throws, logging falls back to having no context.
                Logger2.contextRef = null
                Log.d(
                    Logger2.LOG_PREFIX + "LogEventsUtils",
                    "LogEventsUtils failed to initialise"
                )
            }
        } else {
            Logger2.contextRef = null
        }
        if (!b_2.isGcmEnabled(context) && !b_2.isInAppEnabled(
                context
            )
        ) {
            inAppQueue = null
        } else {
            val queueManager = InAppManager()
            queueManager.dialogs = ArrayList<Any?>()
            queueManager.queue = LinkedList<Any?>()
            inAppQueue = queueManager
        }
        // The prompt appears only when the context is an Activity with geo enabled, location
        // permission is granted, the gps and network providers are both off, and
        // prompt_turn_location is true (its default). For an InboxActivity, activityRef can still
        // be the previous instance's, so the checks run against that activity.
        if (b_2.isGeoEnabled(context) && context is Activity) {
            val activity = activityRef?.get()
            if (activity != null && PathDataParser.hasLocationPermission(activity)) {
                val locationManager =
                    activity.getSystemService("location") as LocationManager?
                if (!locationManager!!.isProviderEnabled("gps") && !locationManager
                        .isProviderEnabled("network") && b_2.getBoolean(
                        activity,
                        "prompt_turn_location",
                        true
                    )
                ) {
                    val intent = Intent(activity, LocationDialogActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets the dialog activity start as a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
