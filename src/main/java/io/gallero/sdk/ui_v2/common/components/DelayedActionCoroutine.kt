package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.input.pointer.PointerInputScope

import com.facebook.react.defaults.TapAction

import d0.a1_2

/** Pointer input handler that forwards the detected gesture to [onAction]. */
suspend fun PointerInputScope.DelayedActionCoroutine(
    onAction: () -> Unit,
) {
    a1_2.d(this, TapAction(1, onAction))
}
