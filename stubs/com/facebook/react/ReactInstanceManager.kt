// Stand-in for React Native's ReactInstanceManager (the old architecture's host of the runtime).
package com.facebook.react

import com.facebook.react.bridge.ReactApplicationContext

class ReactInstanceManager {
  companion object {
    /** The lambda body the shrinker named f: each listener hears that the context is ready. */
    @JvmStatic
    fun f(manager: ReactInstanceManager, listeners: Array<ReactInstanceEventListener>, context: ReactApplicationContext) {
      for (listener in listeners) {
        listener.onReactContextInitialized(context)
      }
    }
  }
}
