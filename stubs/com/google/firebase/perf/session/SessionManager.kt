// Stand-in for Firebase Performance's SessionManager: no gauges are collected here.
package com.google.firebase.perf.session

import android.content.Context

class SessionManager {
  companion object {
    /** The lambda body the shrinker named a: Firebase starts collecting the session's gauges here. */
    @JvmStatic
    fun a(manager: SessionManager, context: Context, session: PerfSession) {}
  }
}
