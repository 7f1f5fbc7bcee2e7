package io.gallero.sdk.ui_v2.common.camera

import R2.c_2
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import io.gallero.sdk.ui_v2.common.components.BottomSheetValue
import io.gallero.sdk.ui_v2.common.components.SwipeableV2State
import io.gallero.sdk.ui_v2.common.components.applyGalleroCameraHintSemantics
import io.gallero.sdk.ui_v2.common.components.applyGalleroIconHintSemantics
import io.gallero.sdk.ui_v2.common.components.applyThreeButtonsSemanticsFortyPercent
import io.gallero.sdk.ui_v2.common.components.applyThreeButtonsSemanticsHalf
import io.gallero.sdk.ui_v2.common.components.applyThreeButtonsSemanticsThird
import io.gallero.sdk.ui_v2.common.components.applyTwoButtonsSemanticsFourth
import io.gallero.sdk.ui_v2.common.components.applyTwoButtonsSemanticsThird
import io.gallero.sdk.ui_v2.common.components.acceptAnyObject
import io.gallero.sdk.ui_v2.common.components.allowAnyValue
import io.gallero.sdk.ui_v2.common.components.cameraModuleButtonSemantics
import io.gallero.sdk.ui_v2.common.components.flashButtonSemantics
import io.gallero.sdk.ui_v2.common.components.handleOutlineColor
import io.gallero.sdk.ui_v2.common.components.paletteModalOverlayColor
import io.gallero.sdk.ui_v2.common.components.paletteOnSurfaceColor
import io.gallero.sdk.ui_v2.common.components.paletteSurfaceColor
import io.gallero.sdk.ui_v2.common.components.rowOutlineColor
import io.gallero.sdk.ui_v2.common.components.galleroCameraActionBarPreviewAction
import io.gallero.sdk.ui_v2.common.components.galleroCameraActionBarPreviewFlashOnAction
import io.gallero.sdk.ui_v2.common.components.zoomButtonSemantics
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.util.galleryExceptionMessage
import java.util.ArrayList
import kotlin.jvm.functions.Function1
import n1.i_2
import n1.j_2
import n1.s_2
import n1.t_2
import n1.v_2

/**
 * Single-argument callback that dispatches on [role] to one of several behaviours.
 */
class CameraLambdaDispatcher(val role: Int) : Function1<Any?, Any?> {
    /**
     * Each role selects one branch, and each branch casts p0 to its own type. An argument of any
     * other type throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (role) {
        0 -> zoomFromFloat(p0 as Float)
        1 -> { BottomSheetState.fromValue(p0 as BottomSheetValue) }
        2 -> { applyThreeButtonsSemanticsThird(p0 as v_2) }
        3 -> { applyThreeButtonsSemanticsFortyPercent(p0 as v_2) }
        4 -> { applyThreeButtonsSemanticsHalf(p0 as v_2) }
        5 -> { applyTwoButtonsSemanticsThird(p0 as v_2) }
        6 -> { applyTwoButtonsSemanticsFourth(p0 as v_2) }
        7 -> { galleroCameraActionBarPreviewAction(p0 as UiAction) }
        8 -> { galleroCameraActionBarPreviewFlashOnAction(p0 as UiAction) }
        9 -> { cameraModuleButtonSemantics(p0 as v_2) }
        10 -> { flashButtonSemantics(p0 as v_2) }
        11 -> { zoomButtonSemantics(p0 as v_2) }
        12 -> { applyGalleroCameraHintSemantics(p0 as v_2) }
        // Roles 13 to 15 differ only in the tag string passed to s_2.f together with the receiver.
        13 -> { s_2.f("BOTTOM_SLOT_VIEW_FINDER", p0 as v_2); t_2.a(p0); D9.p_2.a }
        14 -> { s_2.f("VIEW_FINDER", p0 as v_2); t_2.a(p0); D9.p_2.a }
        15 -> { s_2.f("TOP_SLOT_VIEW_FINDER", p0 as v_2); t_2.a(p0); D9.p_2.a }
        16 -> { applyGalleroIconHintSemantics(p0 as v_2) }
        17 -> { handleOutlineColor(p0 as Palette) }
        18 -> { rowOutlineColor(p0 as Palette) }
        19 -> { paletteSurfaceColor(p0 as Palette) }
        20 -> { paletteModalOverlayColor(p0 as Palette) }
        21 -> { paletteOnSurfaceColor(p0 as Palette) }
        22 -> { s_2.g(p0 as v_2); D9.p_2.a }
        23 -> {
            val receiver = p0 as v_2
            val action = I2.G_2(0)
            val key = i_2.u
            val accessibilityAction = n1.a_2(null, action)
            (receiver as j_2).c(key, accessibilityAction)
            D9.p_2.a
        }
        24 -> { acceptAnyObject(p0) }
        25 -> { allowAnyValue(p0 as BottomSheetValue) }
        26 -> { SwipeableV2State.resetAnchors(p0) }
        27 -> { galleryExceptionMessage(p0 as Exception) }
        28 -> {
            // The statement is closed in finally, so it is released even when stepping or reading
            // a row throws.
            val stmt: c_2 = (p0 as R2.a_2).t0("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
            try {
                // Loops while o0 returns true and adds Z(0) on each pass. If the first call
                // returns false, the result is an empty list.
                ArrayList<Any>().apply { while (stmt.o0()) add(stmt.Z(0)) }
            } finally {
                stmt.close()
            }
        }
        else -> {
            // Every role not matched above lands here and runs this DELETE, negative roles and
            // roles above 28 included.
            val stmt: c_2 = (p0 as R2.a_2).t0("DELETE FROM WorkProgress")
            try {
                // o0 is called exactly once and its result is ignored.
                stmt.o0()
            } finally {
                stmt.close()
            }
            D9.p_2.a
        }
    }
}
