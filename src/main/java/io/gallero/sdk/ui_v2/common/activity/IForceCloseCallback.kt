/*
 * Lets the host end the scanner screen, either discarding the screen's current result or
 * submitting it.
 */
package io.gallero.sdk.ui_v2.common.activity

/** Lets the screen's host close it: without a result, or with the result it holds now. */
interface IForceCloseCallback {
    fun forceClose()

    fun submitCurrentResult()
}
