/*
 * Configures the React Native host. getPackages builds a new list holding the app's two native
 * packages on each call. JavaScript starts at the index module, developer support is off, and the
 * new architecture and Hermes are both on.
 */
package host

import android.app.Application
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.melridex.MelriDexPackage
import io.gallero.barcodesdk.plugin.reactnative.GalleroBarcodeSdkPackage

/**
 * The app's React Native host: the JavaScript entry module and the native packages the app adds.
 */
class ReactNativeHostImpl(application: Application) : DefaultReactNativeHost(application) {
  override fun getPackages(): List<ReactPackage> = arrayListOf(MelriDexPackage(), GalleroBarcodeSdkPackage())

  override fun getJSMainModuleName(): String = "index"

  override fun getUseDeveloperSupport(): Boolean = false

  override val isNewArchEnabled: Boolean = true

  override val isHermesEnabled: Boolean = true
}
