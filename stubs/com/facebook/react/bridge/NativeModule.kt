// Stand-in for React Native's NativeModule.
package com.facebook.react.bridge

interface NativeModule {
  fun getName(): String

  /** Called as the module's context is torn down. */
  fun invalidate() {}
}
