// Stand-in for React Native's ReactApplicationContext: the application context the modules get,
// the activity in front, if any, the native modules of the instance, and the calls made to
// JavaScript modules. There is no JavaScript here: the device events emitted, and the events that
// views send (by name, with their data), are kept, in order, for a caller to read.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import com.facebook.react.ReactPackage
import java.lang.reflect.Proxy

open class ReactApplicationContext(context: Context) : ReactContext(context.applicationContext) {
  private var activity: java.lang.ref.WeakReference<Activity>? = null
  private var nativeModules: Map<String, NativeModule>? = null
  val emittedEvents = ArrayList<Pair<String, Any?>>()

  val currentActivity: Activity?
    get() = activity?.get()

  fun onHostResume(activity: Activity?) {
    this.activity = activity?.let { java.lang.ref.WeakReference(it) }
  }

  /** The instance starts: the packages make their modules, known by their names. */
  fun initializeWithInstance(packages: List<ReactPackage>) {
    nativeModules = packages.flatMap { it.createNativeModules(this) }.associateBy { it.getName() }
  }

  fun hasActiveReactInstance(): Boolean = nativeModules != null

  fun getNativeModule(moduleName: String): NativeModule? = nativeModules?.get(moduleName)

  override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
      jsInterface.cast(
          Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
            if (method.name == "emit") emittedEvents.add(args[0] as String to args[1])
            if (method.name == "receiveEvent") emittedEvents.add(args[1] as String to args[2])
            null
          })
}
