// Stand-in for React Native's ReactContext: the context of a React instance, through which native
// code reaches the JavaScript modules.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

abstract class ReactContext(base: Context) : ContextWrapper(base) {
  abstract fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T
}
