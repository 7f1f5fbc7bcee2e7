// Stand-in for Firebase's FirebaseApp: Google's services can't be reached from here.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
  companion object {
    private var app: FirebaseApp? = null

    /**
     * Never gives null here, unlike Firebase, which does when no options are found.
     */
    @JvmStatic
    fun initializeApp(context: Context): FirebaseApp? =
        app ?: FirebaseApp(context.applicationContext).also { app = it }
  }
}
