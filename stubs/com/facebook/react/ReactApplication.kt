// Stand-in for React Native's ReactApplication (the runtime is native; not part of this project).
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost?
}
