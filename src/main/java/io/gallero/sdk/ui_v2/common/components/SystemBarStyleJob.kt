/*
 * Applies colors and light or dark appearance to the status and navigation bars of the window that
 * hosts a given view. The constructor only stores the settings; the window is untouched until
 * applyStyle runs, and each call reapplies the same values. The controller type is chosen by SDK
 * level. The window color fields are written only on API 29 and below, so on newer levels
 * navigationBarColor and statusBarColor go unused.
 */
package io.gallero.sdk.ui_v2.common.components

import android.app.Activity
import android.os.Build
import android.view.View
import O0.K_2
import androidx.core.view.C0_2
import androidx.core.view.D0_2
import androidx.core.view.F0_2
import androidx.core.view.G0_2
import androidx.core.view.n0_2

class SystemBarStyleJob(
    val view: View,
    val navigationBarColor: Long,
    val statusBarColor: Long,
    val lightStatusBars: Boolean,
    val lightNavigationBars: Boolean,
    val darkStatusBar:Boolean,
    val darkNavigationBar:Boolean
) {
    fun applyStyle() {
        // Precondition: the view's context must itself be an Activity, or the cast throws. A null
        // window turns the call into a no-op.
        val window = (view.context as Activity).window ?: return
        // Levels are checked newest first. For example, API 33 fails the first test and gets F0_2,
        // and anything below O falls through to C0_2.
        val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            G0_2(window, m4.c_2(window.decorView))
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            F0_2(window, m4.c_2(window.decorView))
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            D0_2(window, m4.c_2(window.decorView))
        else C0_2(window, m4.c_2(window.decorView))

        // Runs on API 29 and below. API 29 also matches the next block, so on that level both
        // blocks run.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            window.navigationBarColor = K_2.u(navigationBarColor)
            window.statusBarColor = K_2.u(statusBarColor)
            window.addFlags(134217728) //FLAG_TRANSLUCENT_NAVIGATION
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            h1.G0_2.r(window)
            n0_2.t(window)
        }
        // These calls run on every SDK level after the window set-up above. Each boolean only
        // chooses which of the controller calls are made.
        controller.E(lightStatusBars)
        controller.F(lightNavigationBars)
        if (darkStatusBar) {
            controller.K(1)
            controller.J(1)
        } else {
            controller.v(1)
            controller.J(2)
        }
        if (darkNavigationBar) {
            controller.K(2)
            controller.J(1)
        } else {
            controller.v(2)
            controller.J(2)
        }
    }
}
