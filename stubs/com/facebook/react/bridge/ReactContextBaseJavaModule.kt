// Stand-in for React Native's ReactContextBaseJavaModule: a native module that keeps the context
// it was made with.
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(private val reactContext: ReactApplicationContext) : NativeModule {
  fun getReactApplicationContext(): ReactApplicationContext = reactContext
}
