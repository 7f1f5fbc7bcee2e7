/*
 * A listener that callers invoke like a function, and a helper that stores it in Compose state.
 */
package io.gallero.sdk.ui_v2.common.camera

import androidx.compose.runtime.MutableState

/** Takes a picture with the camera view that is shown. */
fun interface TakePictureActionListener {
    operator fun invoke()
}

/** Holds [listener] as the one the take-picture action calls. */
fun bindTakePictureListener(state: MutableState<TakePictureActionListener?>, listener: TakePictureActionListener) {
    // Overwrites any listener held before, so the last one bound is the one called.
    state.value = listener
}
