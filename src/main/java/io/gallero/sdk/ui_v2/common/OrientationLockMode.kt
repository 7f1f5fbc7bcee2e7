/*
 * Handed to the camera view through ApplyOrientationLockMode each time the chosen value changes.
 */
package io.gallero.sdk.ui_v2.common

/** The orientation the camera is locked to; the order matters (ApplyOrientationLockMode). */
enum class OrientationLockMode {
    NONE,
    PORTRAIT,
    LANDSCAPE,
}
