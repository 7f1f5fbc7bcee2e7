/*
 * Sealed with two singleton states, so a when over ScreenState needs no else branch.
 */
package io.gallero.sdk.ui_v2.common.camera

/** Whether the camera screen is on screen: the camera view is composed only while Shown. */
sealed class ScreenState {
    object Shown : ScreenState()

    object Hidden : ScreenState()
}
