/*
 * Camera choices, each mapped one to one onto the SDK's CameraModule by toSdk.
 */
package io.gallero.sdk.ui_v2.common

/** The camera the scanner screen uses. */
enum class CameraModule {
    BACK,
    FRONT,
    BACK_WIDEST,
}
