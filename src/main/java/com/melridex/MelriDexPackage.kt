/*
 * Gives React Native one native module on every call: a new MelriDexModule built with the context
 * passed in.
 */
package com.melridex

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/** Registers the push module with the React host. */
class MelriDexPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(MelriDexModule(reactContext))
}
