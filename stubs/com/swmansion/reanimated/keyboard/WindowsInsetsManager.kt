// Stand-in for react-native-reanimated's window insets manager: c says whether the keyboard's
// insets are taken over by the animation.
package com.swmansion.reanimated.keyboard

class WindowsInsetsManager {
  var insetsTakenOver = false

  companion object {
    @JvmStatic
    fun c(manager: WindowsInsetsManager, takeOver: Boolean) {
      manager.insetsTakenOver = takeOver
    }
  }
}
