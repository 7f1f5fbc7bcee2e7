/*
 * Returns a list holding one new module built on the given React context each time the host asks
 * for native modules.
 */
package io.gallero.barcodesdk.plugin.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/** Registers the scanner SDK's module with the React host. */
class GalleroBarcodeSdkPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(GalleroBarcodeSdkModule(reactContext))
}
