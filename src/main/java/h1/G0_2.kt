/*
 * r turns off status-bar contrast enforcement; the version check skips the call below Android Q,
 * where that window setter is missing.
 */
package h1

import android.os.Build
import android.view.Window

/** Window statics under the shrinker's names: r stops the system drawing a contrast scrim behind the status bar. */
object G0_2 {
    fun r(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.isStatusBarContrastEnforced = false
    }
}
