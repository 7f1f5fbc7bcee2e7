package io.gallero.sdk.ui_v2.common.camera

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as v_2
import n1.s_2
import n1.t_2

/**
 * Single-argument callback that dispatches on [role] to one of several behaviours: the semantics
 * of the finder overlay's slots.
 */
class CameraLambdaDispatcher(val role: Int) : (v_2) -> Unit {
    override fun invoke(p0: v_2): Unit = when (role) {
        // Roles 13 to 15 differ only in the tag string passed to s_2.f together with the receiver.
        13 -> { s_2.f("BOTTOM_SLOT_VIEW_FINDER", p0); t_2.a(p0) }
        14 -> { s_2.f("VIEW_FINDER", p0); t_2.a(p0) }
        15 -> { s_2.f("TOP_SLOT_VIEW_FINDER", p0); t_2.a(p0) }
        // The other roles of the merged class called lambda bodies of the components (kept inline
        // in their composables) and WorkManager's Room queries: no caller makes them.
        else -> Unit
    }
}

/** The name the finder overlay's slots call it by. */
typealias CameraSemanticsLambda = CameraLambdaDispatcher
