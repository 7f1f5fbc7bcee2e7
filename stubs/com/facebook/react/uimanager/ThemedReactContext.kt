// Stand-in for React Native's ThemedReactContext: the context views of one surface are made with;
// the JavaScript modules are its React context's.
package com.facebook.react.uimanager

import android.content.Context
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

class ThemedReactContext(
    val reactApplicationContext: ReactApplicationContext,
    base: Context,
    val surfaceId: Int = -1,
) : ReactContext(base) {
  override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
      reactApplicationContext.getJSModule(jsInterface)
}
