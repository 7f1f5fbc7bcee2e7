// Stand-in for React Native's PausedInDebuggerOverlayDialogManager: there is no debugger here, so
// the overlay is never shown.
package com.facebook.react.devsupport

import com.facebook.react.devsupport.interfaces.DevSupportManager

class PausedInDebuggerOverlayDialogManager {
  companion object {
    /** The lambda body the shrinker named c: React Native shows the overlay with the message here. */
    @JvmStatic
    fun c(
        manager: PausedInDebuggerOverlayDialogManager,
        message: String,
        listener: DevSupportManager.PausedInDebuggerOverlayCommandListener,
    ) {}
  }
}
