/*
 * Wraps one of six small composable UIs in an object that can be passed wherever a composable ()
 * -> Unit is expected, such as a slot parameter. The untyped fields owner and extra carry each
 * branch's inputs, and every branch casts them to the types it needs. A caller must therefore pair
 * caseIndex with matching values, or the cast throws ClassCastException during composition.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.os.Parcelable
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogError
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.components.BottomSheetScaffoldState
import io.gallero.sdk.ui_v2.common.utils.textValue

// Several small composable contents; caseIndex picks which one is drawn.
class BarcodeComposeLambda(
    val caseIndex: Int,
    val owner: Any?,
    val extra: Any?,
) : @Composable () -> Unit {

    /**
     * Puts the Parcelable into extra and takes caseIndex last, so BarcodeComposeLambda(p, o, 2)
     * builds the same object as BarcodeComposeLambda(2, o, p).
     */
    constructor(parcelable: Parcelable, owner: Any?, caseIndex: Int) : this(caseIndex, owner, parcelable)

    @Composable
    override operator fun invoke() {
        // Any index outside 0 to 4, negatives included, falls through to the snackbar host branch.
        when (caseIndex) {
            0 -> MultipleScanningCountDialog()
            1 -> MultipleScanningErrorDialog()
            2 -> ViewFinderHint()
            3 -> CountBadge()
            4 -> ButtonIcon()
            else -> ScaffoldSnackbarHost()
        }
    }

    @Composable
    private fun MultipleScanningCountDialog() {
        val viewModel = owner as MultipleScanningUseCaseViewModel
        // Collecting countEditDialog as state makes each new value recompose this call, and
        // AnimatedContent then animates from the old value's content to the new one.
        AnimatedContent(
            viewModel.countEditDialog.collectAsState().value,
            content = MultipleScanningDialogContent(extra as BarcodeScannerScreenConfiguration, viewModel),
        )
    }

    @Composable
    private fun MultipleScanningErrorDialog() {
        val viewModel = owner as MultipleScanningUseCaseViewModel
        // Only the mode's barcodeInfoMapping is read; a tap cancels the error dialog and a long
        // press retries.
        val mapping = (extra as MultipleScanningMode).barcodeInfoMapping
        BarcodeInfoDialogError(
            mapping = mapping,
            onClick = viewModel::onCancelErrorDialogClick,
            onLongClick = viewModel::onRetryErrorDialogClicked,
        )
    }

    @Composable
    private fun ViewFinderHint() {
        val config = extra as BarcodeScannerScreenConfiguration
        // When the view finder is hidden, nothing is composed and the hint disappears.
        if (config.viewFinder.visible) {
            // Reading the State here subscribes this composable, so a new hint area size
            // recomposes it; the Dp is unwrapped to its raw float.
            @Suppress("UNCHECKED_CAST")
            val hintAreaSize = (owner as State<Dp>).value.value
            Box(
                modifier = androidx.compose.foundation.layout.c_2.a(Modifier, hintAreaSize, Float.NaN)
                    .then(androidx.compose.foundation.layout.c_2.c),
                contentAlignment = Alignment.TopCenter,
            ) {
                Hint(androidx.compose.foundation.layout.c_2.m(Modifier, 3), config)
            }
        }
    }

    @Composable
    private fun CountBadge() {
        val data = owner as BarcodeFormattedData
        val badgeStyle = extra as BadgeStyle
        Box(contentAlignment = Alignment.Center) {
            // Shows the count with an x suffix, so a count of 3 renders as 3x, kept to one line.
            Text(
                text = "${data.count}x",
                modifier = Modifier.align(Alignment.Center),
                color = badgeStyle.foregroundColor.colorOrPalette(),
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun ButtonIcon() {
        val buttonConfiguration = owner as ButtonConfiguration
        val iconTintColor = buttonConfiguration.foreground.color.colorOrPalette()
        val description = textValue(buttonConfiguration.accessibilityDescription)
        // The icon follows the surrounding LocalContentAlpha, while its tint comes from the
        // button's foreground color and its description from the accessibility text.
        val contentAlpha = LocalContentAlpha.current
        Icon(
            painter = extra as Painter,
            contentDescription = description,
            modifier = Modifier.alpha(contentAlpha),
            tint = iconTintColor,
        )
    }

    @Composable
    private fun ScaffoldSnackbarHost() {
        @Suppress("UNCHECKED_CAST")
        val snackbarHost = owner as @Composable (SnackbarHostState) -> Unit
        // owner is itself a composable slot, invoked here with the SnackbarHostState held by the
        // bottom sheet scaffold state.
        snackbarHost((extra as BottomSheetScaffoldState).snackbarHostState)
    }
}
