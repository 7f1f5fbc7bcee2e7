// Stand-in for React Native's ReactInstanceEventListener: told when the React context is ready.
package com.facebook.react

import com.facebook.react.bridge.ReactApplicationContext

fun interface ReactInstanceEventListener {
  fun onReactContextInitialized(context: ReactApplicationContext)
}
