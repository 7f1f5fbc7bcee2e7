// Stand-in for React Native's debug overlay (the FPS monitor): a shows or hides it.
package com.facebook.react.devsupport

class DebugOverlayController {
  var fpsDebugViewVisible = false

  companion object {
    @JvmStatic
    fun a(visible: Boolean, controller: DebugOverlayController) {
      controller.fpsDebugViewVisible = visible
    }
  }
}
