package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.FindAndPickArOverlayCounterBadge
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.FindAndPickArOverlayStateBadge
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayFindAndPickConfiguration

/**
 * Renders a state badge for a tracked barcode on the AR overlay.
 * Maps the current scan state to one of four visual states:
 * - Loading (partially scanned style with a touch icon)
 * - Rejected (nothing counted)
 * - Completed (expected count reached)
 * - Counter (x/y progress)
 */
internal fun rememberArBadgeRenderer(
    configuration: ArOverlayFindAndPickConfiguration,
    viewModel: FindAndPickUseCaseViewModel,
): ArOverlayBarcodeItemBadge {

    // The fourth parameter is unused. Click handlers are remembered per view model and item so
    // recomposition reuses them.
    return { modifier, barcodeItem, formattedData, _ ->
        when {
            // Loading is checked first, so a loading item shows the touch badge whatever its
            // count.
            formattedData.isLoading -> {
                FindAndPickArOverlayStateBadge(
                    configuration.badge.partiallyScanned,
                    modifier,
                    painterResource(R.drawable.ic_touch_app),
                    remember(viewModel, barcodeItem) {
                        ArBarcodeItemClickAction(viewModel, barcodeItem, 0)
                    },
                )
            }

            // This precedes the completed check, so count 0 with expectedCount 0 shows rejected,
            // not completed.
            formattedData.count == 0 -> {
                // Rejected: nothing counted
                FindAndPickArOverlayStateBadge(
                    configuration.badge.rejected,
                    modifier,
                    painterResource(R.drawable.baseline_close_24),
                    remember(viewModel, barcodeItem) {
                        ArBarcodeItemClickAction(viewModel, barcodeItem, 1)
                    },
                )
            }

            // Uses >= so an overshoot, e.g. 5 of 3, shows completed rather than a 5/3 counter.
            formattedData.count >= formattedData.expectedCount -> {
                // Completed: expected count reached
                FindAndPickArOverlayStateBadge(
                    configuration.badge.completed,
                    modifier,
                    painterResource(R.drawable.baseline_check_24),
                    remember(viewModel, barcodeItem) {
                        ArBarcodeItemClickAction(viewModel, barcodeItem, 2)
                    },
                )
            }

            else -> {
                // Counter: showing progress x/y
                FindAndPickArOverlayCounterBadge(
                    configuration.badge.partiallyScanned,
                    modifier,
                    formattedData.count,
                    formattedData.expectedCount,
                    remember(viewModel, barcodeItem) {
                        ArBarcodeItemClickAction(viewModel, barcodeItem, 3)
                    },
                )
            }
        }
    }
}

/** What the AR overlay shows at a barcode: given where (modifier), the barcode, its data and whether it is highlighted. */
internal typealias ArOverlayBarcodeItemBadge = @Composable (Modifier, BarcodeItem, BarcodeFormattedData, Boolean) -> Unit
