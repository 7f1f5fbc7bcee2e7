/*
 * Moves work and long toasts onto the main thread: showToast wraps the message in a
 * MainThreadTask, and runOnUIThread then runs that task at once or posts it to the main Looper.
 */
package io.gallero.sdk.util.thread

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ExecutionUtils {
  private val MAIN_LOOPER_HANDLER = Handler(Looper.getMainLooper())

  @JvmStatic
  fun showToastNow(context: Context, message: Int) {
    makeToast(context, message)
  }

  @JvmStatic
  fun ensureMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw IllegalStateException("Method must be called from the main thread")
    }
  }

  @JvmStatic
  fun runOnUIThread(runnable: Runnable) {
    // On the main thread the runnable runs synchronously; callers on other threads return before
    // it executes.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run()
    } else {
      MAIN_LOOPER_HANDLER.post(runnable)
    }
  }

  @JvmStatic
  fun showToast(context: Context, messageRes: Int) {
    runOnUIThread(MainThreadTask(context, messageRes))
  }

  private fun makeToast(context: Context, message: Int) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
  }
}
