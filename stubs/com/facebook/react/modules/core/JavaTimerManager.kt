// Stand-in for React Native's timer manager: c says whether JavaScript hears idle callbacks.
package com.facebook.react.modules.core

class JavaTimerManager {
  var sendIdleEvents = false

  companion object {
    @JvmStatic
    fun c(manager: JavaTimerManager, sendIdleEvents: Boolean) {
      manager.sendIdleEvents = sendIdleEvents
    }
  }
}
