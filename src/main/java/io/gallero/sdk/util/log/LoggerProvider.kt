/*
 * Wraps android.util.Log in one shared Logger instance that LoggerProvider exposes, as a static
 * member for Java callers through @JvmStatic.
 */
package io.gallero.sdk.util.log

import android.util.Log

/** The SDK's log, written to logcat under the tag each caller gives. */
class Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logException(throwable: Throwable) {
        // Always logs under one fixed tag, together with the stack trace.
        Log.e("GalleroSDK", throwable.message, throwable)
    }
}

object LoggerProvider {
    @JvmStatic
    val logger = Logger()
}
