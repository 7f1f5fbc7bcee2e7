// Stand-in for React Native's HeadlessJsTaskService: a service that runs JavaScript tasks. There
// is no JavaScript runtime here, so no task is started.
package com.facebook.react

import android.app.Service
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext

abstract class HeadlessJsTaskService : Service() {
  companion object {
    /** The lambda body the shrinker named a: React Native starts the task here. */
    @JvmStatic
    fun a(context: HeadlessJsTaskContext, config: HeadlessJsTaskConfig, service: HeadlessJsTaskService) {}
  }
}
