/*
 * The callback that every wrapper operation reports to, with helpers that move delivery onto the
 * UI thread through ExecutionUtils.runOnUIThread. Code running on pool threads can then report
 * without touching the delegate itself. Each send helper posts a lambda that calls deliverResult
 * or deliverFailure, and those call the delegate.
 */
package io.gallero.sdk_wrapper.interfaces

import io.gallero.sdk.util.thread.ExecutionUtils

/** Receives the result of an SDK wrapper operation. */
interface SBResultDelegate {
    /** The operation succeeded; null when it has nothing to give back. */
    fun onResult(result: Any?)

    /**
     * The operation failed; error may be an SBWrapperError or any throwable caught while the
     * operation ran.
     */
    fun onFailure(error: Throwable)

    /** Hands results and failures to a delegate on the main thread. */
    companion object {
        @JvmStatic
        fun sendResultOnMainThread(delegate: SBResultDelegate, result: Any?) {
            ExecutionUtils.runOnUIThread { deliverResult(delegate, result) }
        }

        @JvmStatic
        fun sendFailureOnMainThread(delegate: SBResultDelegate, error: Throwable) {
            ExecutionUtils.runOnUIThread { deliverFailure(delegate, error) }
        }

        /** The main thread's part of sendResultOnMainThread. */
        @JvmStatic
        fun deliverResult(delegate: SBResultDelegate, result: Any?) = delegate.onResult(result)

        /** The main thread's part of sendFailureOnMainThread. */
        @JvmStatic
        fun deliverFailure(delegate: SBResultDelegate, error: Throwable) = delegate.onFailure(error)

        // Its JVM signature would equal the static overload's, so @JvmName renames it to
        // sendResult and avoids the clash.
        @JvmName("sendResult")
        fun SBResultDelegate.sendResultOnMainThread(result: Any?) = sendResultOnMainThread(this, result)

        @JvmName("sendFailure")
        fun SBResultDelegate.sendFailureOnMainThread(error: Throwable) = sendFailureOnMainThread(this, error)

        // Success with nothing to return: onResult receives null.
        fun SBResultDelegate.sendSuccessOnMainThread() = sendResultOnMainThread(this, null)
    }
}
