/*
 * Starts React Native and configures the push setup once per process, before any activity is
 * created. It turns off Firebase auto-init, deletes the token and clears the stored registration
 * and subscription values. It then fills a PushSettings object, writes some flags to shared
 * preferences, publishes the settings through PushManager.pushConfig and registers an activity
 * lifecycle tracker.
 */
package com.welvania.mobile

import app.push2.PushSettings
import app.push2.ActivityLifecycleTracker
import app.push2.PushManager
import app.push2.ComposeSlotUtils
import push.Logger2
import host.ReactNativeHostImpl

import android.app.Application

import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactNativeHost
import com.facebook.react.defaults.DefaultReactHost
import com.google.firebase.messaging.FirebaseMessaging

import d3.s_2

import java.util.ArrayList

class MainApplication : Application(), ReactApplication {

   /**
    * Built once, when the application object is constructed, and reused by the reactHost getter.
    */
   override val reactNativeHost: ReactNativeHost = ReactNativeHostImpl(this)

   override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()

    // Runs before anything else here, so React Native is loaded before any activity asks for the
    // host.
    ReactNativeApplicationEntryPoint.loadReactNative(this)

    // Turn off FCM auto-init and drop any existing token
    FirebaseMessaging.getInstance().setAutoInitEnabled(false)
    // The returned task is not awaited, so the deletion may finish after the code below has run.
    FirebaseMessaging.getInstance().deleteToken()
    s_2.y(this).w("XP_TOKEN_WORKER")

    b_2.setRegistrationId(this, "")
    b_2.setSubscriptionStatus(this, "0")

    // Only the fields set here are changed. notificationChannelName keeps its default, which is
    // then copied to preferences below.
    var _config = PushSettings()
    _config.serverUrl = "https://sdk.us.xtremepush.com"
    _config.inAppEnabled = true

    _config.showForegroundNotifications = false
    _config.startSessionEnabled = true

    var appContext = applicationContext
    var pushManager = PushManager.instance

    b_2.encryptionEnabled = false
    // Each preference write happens only when b_2.g returns true. Reassigning appContext always
    // gives the same applicationContext.
    if (b_2.g(appContext)) {
      ComposeSlotUtils.putBoolean(appContext, "SHARED_ENCRYPTED_PREF", false)
    }
    appContext = applicationContext

    if (b_2.g(appContext)) {
      ComposeSlotUtils.putBoolean(appContext, "geo_enabled", false)
    }
    appContext = applicationContext
    if (b_2.g(appContext)) {
      ComposeSlotUtils.putBoolean(appContext, "beacon_enabled", false)
    }
    appContext = applicationContext
    if (b_2.g(appContext)) {
      ComposeSlotUtils.putBoolean(appContext, "beacon_enabled", false)
    }
    appContext = applicationContext
    if (b_2.g(appContext)) {
      ComposeSlotUtils.putString(appContext, "SHARED_NOTIFICATION_CHANNEL_NAME",
        _config.notificationChannelName)
    }

    // Stored by reference, so PushManager sees this exact object.
    PushManager.pushConfig = _config
    val _acTrack = ActivityLifecycleTracker()
    // Created lazily so the add below cannot hit null. An existing list keeps its entries and
    // gains one more.
    if (PushManager.pendingMessages == null) {
      PushManager.pendingMessages = ArrayList()
    }
    PushManager.pendingMessages!!.add("LocationDialogActivity")
    // Only activities created after this call, including MainActivity, reach the tracker.
    registerActivityLifecycleCallbacks(_acTrack)

    Logger2.debugEnabled = false
  }
}
