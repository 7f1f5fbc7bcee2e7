// Stand-in for Firebase Cloud Messaging's token handling: Google's servers can't be reached from
// here, so a token is made on this device when one is asked for and kept until it is deleted.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
  var isAutoInitEnabled: Boolean = true
    private set
  private var token: String? = null

  fun setAutoInitEnabled(enable: Boolean) {
    // Kept only in memory, unlike FCM, which persists the setting across app restarts.
    isAutoInitEnabled = enable
  }

  fun getToken(): Task<String> {
    val current = token ?: UUID.randomUUID().toString().also { token = it }
    return Tasks.forResult(current)
  }

  fun deleteToken(): Task<Void> {
    token = null
    return Tasks.forResult(null)
  }

  companion object {
    private val instance = FirebaseMessaging()

    @JvmStatic
    fun getInstance(): FirebaseMessaging = instance
  }
}
