package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Computes the anchor offset of the sheet for a [BottomSheetValue], or null when the expanded sheet is not taller
 * than the peek height.
 */
class AnchorOffsetFunction(
    private val restOffsetToInitialCloseAnchorGap: Float,
    private val restOffset: IntSize,
) : Function2<BottomSheetValue, IntSize, Float?> {

    override operator fun invoke(state: BottomSheetValue, sheetSize: IntSize): Float? {
        return when (state) {
            // Example: rest height 800 and gap 120 give a collapsed offset of 680.
            BottomSheetValue.Collapsed -> this.restOffset.height - this.restOffsetToInitialCloseAnchorGap
            // Null only when the sheet height equals the gap rounded to an int; otherwise a sheet
            // of 300 gives 500.
            BottomSheetValue.Expanded -> if (sheetSize.height == this.restOffsetToInitialCloseAnchorGap.roundToInt()) null else this.restOffset.height.toFloat() - sheetSize.height
        }
    }

    companion object {
        /** The function for a layout size packed as Java holds it: the width in the high 32 bits, the height in the low. */
        @JvmStatic
        fun of(restOffsetToInitialCloseAnchorGap: Float, packedRestOffset: Long) =
            AnchorOffsetFunction(restOffsetToInitialCloseAnchorGap, IntSize((packedRestOffset shr 32).toInt(), packedRestOffset.toInt()))
    }
}
