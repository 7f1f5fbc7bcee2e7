// Stand-in for React Native's bridgeless ReactInstance: keeps the bundle it was asked to load.
package com.facebook.react.runtime

import com.facebook.react.bridge.JSBundleLoader

class ReactInstance {
  var bundleLoader: JSBundleLoader? = null

  fun loadJSBundle(loader: JSBundleLoader) {
    bundleLoader = loader
  }
}
