// Stand-in for React Native's RCTEventEmitter: the JavaScript module that receives view events.
package com.facebook.react.uimanager.events

import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.WritableMap

interface RCTEventEmitter : JavaScriptModule {
  fun receiveEvent(targetTag: Int, eventName: String, event: WritableMap?)
}
