// Stand-in for Firebase Crashlytics' CrashlyticsCore: Google's services can't be reached from
// here, so no report is sent.
package com.google.firebase.crashlytics.internal.common

class CrashlyticsCore {
  companion object {
    /** The lambda body the shrinker named i: Crashlytics records a non-fatal error with its keys here. */
    @JvmStatic
    fun i(core: CrashlyticsCore, throwable: Throwable, keys: Map<String, String>) {}
  }
}
