// Stand-in for React Native's bridgeless ReactHostImpl: S and q are continuations of its start
// (a finished task's result under a log reason; the instance loading the bundle).
package com.facebook.react.runtime

import android.util.Log
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.runtime.internal.bolts.Task

class ReactHostImpl {
  companion object {
    @JvmStatic
    fun S(host: ReactHostImpl, reason: String, task: Task<*>): Any? {
      task.error?.let { Log.e("ReactHost", reason, it) }
      return task.result
    }

    @JvmStatic
    fun q(host: ReactHostImpl, loader: JSBundleLoader, instance: ReactInstance): ReactInstance {
      instance.loadJSBundle(loader)
      return instance
    }
  }
}
