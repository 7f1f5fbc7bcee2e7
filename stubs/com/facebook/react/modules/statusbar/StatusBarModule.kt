// Stand-in for React Native's status-bar module: a makes the status bar translucent (the content
// draws beneath it) or not.
package com.facebook.react.modules.statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

object StatusBarModule {
  @JvmStatic
  fun a(activity: Activity, translucent: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, !translucent)
  }
}
