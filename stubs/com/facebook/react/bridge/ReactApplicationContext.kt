// Stand-in for React Native's ReactApplicationContext: the application context the modules get,
// and the activity in front, if any.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

open class ReactApplicationContext(context: Context) : ContextWrapper(context.applicationContext) {
  private var activity: java.lang.ref.WeakReference<Activity>? = null

  fun getCurrentActivity(): Activity? = activity?.get()

  fun onHostResume(activity: Activity?) {
    this.activity = activity?.let { java.lang.ref.WeakReference(it) }
  }
}
