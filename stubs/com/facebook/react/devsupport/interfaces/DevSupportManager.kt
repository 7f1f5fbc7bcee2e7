// Stand-in for React Native's DevSupportManager: the developer menu and debugger support.
package com.facebook.react.devsupport.interfaces

interface DevSupportManager {
  /** Hears the commands of the "paused in debugger" overlay. */
  interface PausedInDebuggerOverlayCommandListener
}
