/*
 * A Runnable that shows its stored message resource as a long toast.
 */
package io.gallero.sdk.util.thread

import android.content.Context

class MainThreadTask(
  private val context: Context,
  private val messageRes: Int,
) :
  Runnable {
  override fun run() {
    ExecutionUtils.showToastNow(context, messageRes)
  }
}
