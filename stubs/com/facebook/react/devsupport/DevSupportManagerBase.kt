// Stand-in for React Native's DevSupportManagerBase (its dev server isn't here): once a bundle is
// downloaded to a file, the callback gets the loader of that file.
package com.facebook.react.devsupport

import com.facebook.react.bridge.JSBundleLoader
import java.io.File

abstract class DevSupportManagerBase {
  fun interface CallbackWithBundleLoader {
    fun onSuccess(loader: JSBundleLoader)
  }

  companion object {
    @JvmStatic fun k(manager: DevSupportManagerBase, bundleUrl: String, file: File, callback: CallbackWithBundleLoader) =
      callback.onSuccess(object : JSBundleLoader() {
        override fun loadScript() = file.path
      })
  }
}
