package io.gallero.sdk.ui_v2.common.camera

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as v_2
import n1.s_2
import n1.t_2

/**
 * Single-argument callback that dispatches on [role] to one of several behaviours.
 */
class CameraLambdaDispatcher(val role: Int) : Function1<Any?, Any?> {
    /**
     * Each role selects one branch, and each branch casts p0 to its own type. An argument of any
     * other type throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (role) {
        // Roles 13 to 15 differ only in the tag string passed to s_2.f together with the receiver.
        13 -> { s_2.f("BOTTOM_SLOT_VIEW_FINDER", p0 as v_2); t_2.a(p0); D9.p_2.a }
        14 -> { s_2.f("VIEW_FINDER", p0 as v_2); t_2.a(p0); D9.p_2.a }
        15 -> { s_2.f("TOP_SLOT_VIEW_FINDER", p0 as v_2); t_2.a(p0); D9.p_2.a }
        // The other roles of the merged class called lambda bodies of the components (kept inline
        // in their composables) and WorkManager's Room queries: no caller makes them.
        else -> D9.p_2.a
    }
}
