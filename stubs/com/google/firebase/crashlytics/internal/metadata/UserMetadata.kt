// Stand-in for Firebase Crashlytics' user metadata (its reports go to Google's servers, which
// aren't rebuilt): c(..) persists a session's custom keys and rollouts, here in memory.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
  val persisted = HashMap<String, Pair<Map<*, *>, List<*>>>()

  companion object {
    @JvmStatic fun c(metadata: UserMetadata, sessionId: String, keys: Map<*, *>, rollouts: List<*>) {
      metadata.persisted[sessionId] = keys to rollouts
    }
  }
}
