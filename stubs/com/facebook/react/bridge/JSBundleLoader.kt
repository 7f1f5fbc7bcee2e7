// Stand-in for React Native's JSBundleLoader: where an instance loads its JavaScript bundle from.
package com.facebook.react.bridge

abstract class JSBundleLoader {
  abstract fun loadScript(): String
}
