// Stand-in for Firebase Performance's URL connection instrumentation: no traces are recorded
// here, so the connection is handed back as it is.
package com.google.firebase.perf.network

import java.io.IOException

object FirebasePerfUrlConnection {
  @JvmStatic
  @Throws(IOException::class)
  fun instrument(connection: Any?): Any? = connection
}
