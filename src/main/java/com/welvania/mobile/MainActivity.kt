/*
 * Hosts the React Native component "ctslottery" and, on creation, resets some push state before
 * handing itself to PushManager. onConfigurationChanged depends on this, because it reads
 * PushManager.instance and its inAppQueue with !!. When the multi-window state changes, the in-app
 * manager re-attaches to this activity; otherwise a dialog task is reposted.
 */
package com.welvania.mobile

import tasks.DialogRunnable
import app.push2.PushManager
import app.push3.ConnectionManager
import app.screens.ScreenFragmentFactory
import d3.s_2
import push.InAppManager

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler

import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {

  override fun getMainComponentName(): String = "ctslottery"

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate, because any fragment creation during that call goes through this
    // factory.
    supportFragmentManager.fragmentFactory = ScreenFragmentFactory()
    // Saved state is deliberately discarded
    super.onCreate(null)

    // Makes the same call, with the same tag, as MainApplication.onCreate.
    s_2.y(this).w("XP_TOKEN_WORKER")

    b_2.setSubscriptionStatus(this.applicationContext, "0")
    ConnectionManager.getInstance().queueTask(this.applicationContext)
    // The !! throws if PushManager has no instance yet.
    PushManager.instance!!.mainActivity = this
  }

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    val inAppManager = PushManager.instance!!.inAppQueue
    InAppManager.multiWindowTracking = true
    if (b_2.isGcmEnabled(this) || b_2.isInAppEnabled(this)) {
      val inMultiWindowMode = isInMultiWindowMode

      // Multi-window state changed: let the in-app manager re-attach to this activity
      if (PushManager.initialized != inMultiWindowMode) {
        inAppManager!!.handleResume(this)
      } else if (inAppManager!!.activityRef?.get() != null) {
        // The main looper is taken from the referenced activity's application, so the runnable
        // runs on the UI thread.
        Handler((inAppManager.activityRef.get() as Activity).getApplicationContext().getMainLooper())
            .post(DialogRunnable(inAppManager, 21))
      }
    }
  }
}
