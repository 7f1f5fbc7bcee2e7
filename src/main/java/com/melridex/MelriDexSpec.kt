/*
 * Declares each operation the native module exposes to JavaScript. Every @ReactMethod is invoked
 * over the bridge, and those taking a Promise hand back their result through it rather than
 * through a return value.
 */
package com.melridex

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.turbomodule.core.interfaces.TurboModule

/**
 * Abstract base listing the operations the module exposes. MelriDexModule provides
 * every implementation.
 */
abstract class MelriDexSpec(
  context: ReactApplicationContext
) : ReactContextBaseJavaModule(context), TurboModule {
  /**
   * Must return the name JavaScript uses to look up the module.
   */
  abstract override fun getName(): String

  @ReactMethod
  abstract fun registerForNotifications()

  @ReactMethod
  abstract fun getDeviceInfo(promise: Promise)

  @ReactMethod
  abstract fun hitTag(tag: String)

  @ReactMethod
  abstract fun hitTagWithValue(tag: String, value: String)

  @ReactMethod
  abstract fun hitEvent(eventName: String)

  /**
   * value is nullable, so JavaScript may pass null instead of a payload.
   */
  @ReactMethod
  abstract fun hitEventWithPayload(eventName: String, value: ReadableMap?)

  @ReactMethod
  abstract fun setSubscription(status: Boolean)

  @ReactMethod
  abstract fun getSubscription(promise: Promise)

  @ReactMethod
  abstract fun setUser(user: String)

  @ReactMethod
  abstract fun setExternalId(id: String)

  @ReactMethod
  abstract fun openInbox()

  @ReactMethod
  abstract fun appReadyToHandleDeepLinks()
}
