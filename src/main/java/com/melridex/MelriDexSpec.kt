package com.melridex

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.turbomodule.core.interfaces.TurboModule

/**
 * Abstract base listing the operations the module exposes. MelriDexModule provides
 * every implementation.
 */
abstract class MelriDexSpec(
  context: ReactApplicationContext
) : ReactContextBaseJavaModule(context), TurboModule {
  abstract override fun getName(): String

  abstract fun registerForNotifications()

  abstract fun getDeviceInfo(promise: Promise)

  abstract fun hitTag(tag: String)

  abstract fun hitTagWithValue(tag: String, value: String)

  abstract fun hitEvent(eventName: String)

  /**
   * The payload is nullable, so implementations must accept a missing map.
   */
  abstract fun hitEventWithPayload(eventName: String, value: ReadableMap?)

  abstract fun setSubscription(status: Boolean)

  abstract fun getSubscription(promise: Promise)

  abstract fun setUser(user: String)

  abstract fun setExternalId(id: String)

  abstract fun openInbox()

  abstract fun appReadyToHandleDeepLinks()
}
