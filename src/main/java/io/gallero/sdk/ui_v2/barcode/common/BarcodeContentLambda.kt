/*
 * Composes one of three layouts chosen by caseIndex, taking four untyped values f0 to f3 and a
 * receiver that are cast to the types each case expects. A wrong order or type throws
 * ClassCastException. Case 0 collects a view model's state flows and passes them, with remembered
 * callbacks, to a multiple-barcodes or find-and-pick bottom sheet. Case 1 forwards a dialog and
 * three callbacks to ButtonsSection. Otherwise, launched effects feed size, configuration and
 * safe-area insets into FinderCoreMath, and the finder insets held in remembered state become dp
 * bounds that place an overlay canvas, three content boxes and two layers.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.compose.foundation.layout.ColumnScope
import io.gallero.sdk.ui.camera.FinderCoreMath
import io.gallero.sdk.ui_v2.barcode.components.FindAndPickBottomSheet
import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheet
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.camera.CameraSemanticsLambda
import io.gallero.sdk.ui_v2.common.components.ApplyFinderConfiguration
import io.gallero.sdk.ui_v2.common.components.ApplyFinderRecalculateDelegate
import io.gallero.sdk.ui_v2.common.components.ApplySafeAreaInsets
import io.gallero.sdk.ui_v2.common.components.BottomSheetState
import io.gallero.sdk.ui_v2.common.components.ButtonsSection
import io.gallero.sdk.ui_v2.common.components.FinderOverlayDrawer
import io.gallero.sdk.ui_v2.common.components.IFinderConfiguration
import io.gallero.sdk.ui_v2.common.components.UpdateFinderMeasuredSize

// Composable content shared by three call sites:
// case 0: bottom sheet of the multiple / find-and-pick use cases inside GalleroScaffold
// case 1: buttons section of a GalleroAlertDialog
// other: finder overlay inside BoxWithConstraints
class BarcodeContentLambda(
    val f0: Any?, val f1: Any?, val f2: Any?, val f3: Any?,
    val caseIndex: Int
) {
    /**
     * Needed because the casts to () -> Unit in case 1 cannot be checked at runtime, since
     * function type parameters are erased.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?) {
        // The receiver differs per case: a ColumnScope for 0, a Modifier for 1, and a
        // BoxWithConstraintsScope for any other value.
        when (caseIndex) {
            0 -> {
                val scope = receiver as ColumnScope
                // This cast accepts null. The non-null cast inside the chosen branch is what
                // rejects it.
                val useCase = f1 as BarcodeUseCase?
                val sheetState = f3 as BottomSheetState
                val coroutineScope = f2 as kotlinx.coroutines.CoroutineScope
                // When viewModel is null or is neither subtype, no branch below matches and the
                // column gets no content.
                val viewModel = f0 as BaseBarcodeViewModel?
                val modifier = with(scope) { Modifier.fillMaxWidth(1f).weight(1f, fill = false) }
                when {
                    // Branches are tested in order, so a view model that is both subtypes is shown
                    // as the multiple-scanning sheet.
                    viewModel is MultipleScanningUseCaseViewModel -> {
                        // The `as` cast to a non-null type throws when useCase is null or when it
                        // does not match the view model branch.
                        val mode = useCase as MultipleScanningMode
                        // The delegated reads unwrap each State here, so a new emission recomposes
                        // this branch and the sheet gets plain values.
                        val barcodes by viewModel.barcodes.collectAsState()
                        val count by viewModel.count.collectAsState()
                        val isLoading by viewModel.isLoading.collectAsState()
                        val submitButtonEnabled by viewModel.submitEnabled.collectAsState()
                        // remember(viewModel) keeps the same function references across
                        // recompositions. They are rebuilt only when the view model instance changes.
                        val resetCallback = remember(viewModel) { viewModel::onClearClick }
                        val submitCallback = remember(viewModel) { viewModel::onSubmitClick }
                        val deleteCallback = remember(viewModel) { viewModel::onItemDelete }
                        val minusCallback  = remember(viewModel) { viewModel::onCounterMinus }
                        val plusCallback   = remember(viewModel) { viewModel::onCounterPlus }
                        val manualCallback = remember(viewModel) { viewModel::onCounterManual }
                        // Rebuilt only when sheetState or coroutineScope changes. The last argument
                        // is 0 here and 1 in the find-and-pick branch.
                        val bottomSheetCallback = remember(sheetState, coroutineScope) { BottomSheetCallback(coroutineScope, sheetState, 0) }
                        // plusCallback is passed before minusCallback, matching the parameter
                        // order the sheet is called with.
                        MultipleBarcodesBottomSheet(
                            modifier,
                            mode,
                            barcodes,
                            count,
                            isLoading,
                            submitButtonEnabled,
                            bottomSheetCallback,
                            resetCallback,
                            submitCallback,
                            deleteCallback,
                            plusCallback,
                            minusCallback,
                            manualCallback,
                        )
                    }
                    viewModel is FindAndPickUseCaseViewModel -> {
                        val mode = useCase as FindAndPickScanningMode
                        // Unlike the multiple-scanning branch, these stay State objects, so their
                        // values are read wherever FindAndPickBottomSheet reads them, not here.
                        val barcodes = viewModel.barcodes.collectAsState()
                        val count = viewModel.count.collectAsState()
                        val submitButtonEnabled = viewModel.submitButtonEnabled.collectAsState()
                        val resetCallback = remember(viewModel) { viewModel::onResetClick }
                        // Collected like the other flows, so a change in the requested count
                        // reaches the sheet on its next read.
                        val requestedCount = viewModel.requestedCount.collectAsState()
                        val submitCallback = remember(viewModel) { viewModel::onSubmitClick }
                        val resetItem = remember(viewModel) { viewModel::onItemReset }
                        val minusCallback  = remember(viewModel) { viewModel::onCounterMinus }
                        val plusCallback   = remember(viewModel) { viewModel::onCounterPlus }
                        val manualCallback = remember(viewModel) { viewModel::onCounterManual }
                        val bottomSheetCallback = remember(sheetState, coroutineScope) { BottomSheetCallback(coroutineScope, sheetState, 1) }
                        FindAndPickBottomSheet(
                            modifier,
                            mode,
                            barcodes,
                            count,
                            submitButtonEnabled,
                            requestedCount,
                            resetCallback,
                            submitCallback,
                            bottomSheetCallback,
                            resetItem,
                            plusCallback,
                            minusCallback,
                            manualCallback,
                        )
                    }
                }
            }
            1 -> {
                // f0 to f3 must be the dialog and then three callbacks, in the order
                // ButtonsSection takes them.
                val modifier = receiver as Modifier
                ButtonsSection(
                    modifier,
                    f0 as GalleroAlertDialog,
                    f1 as () -> Unit,
                    f2 as () -> Unit,
                    f3 as () -> Unit,
                )
            }
            else -> {
                // Any caseIndex other than 0 or 1 lands here.
                val scope = receiver as BoxWithConstraintsScope

                val coreMath = f0 as FinderCoreMath
                val configuration = f1 as IFinderConfiguration
                val density = f2 as Density
                val layoutDirection = f3 as LayoutDirection

                // Finder insets in pixels, starting with the whole container.
                val insetsState = remember {
                    // Left and top are offsets from the container origin, while right and bottom
                    // are distances from its right and bottom edges. For a 1080 by 1920 px
                    // container, right 1080 gives finderRight 0, so the finder starts with zero
                    // size at the origin. It keeps that size until the recalculation writes new
                    // values. Having no key, this state is not reset when constraints change.
                    mutableStateOf(Insets.of(0, 0, scope.constraints.maxWidth, scope.constraints.maxHeight))
                }

                // Keyed on coreMath, so a new FinderCoreMath instance cancels this coroutine and
                // hands insetsState to the new one.
                LaunchedEffect(coreMath) {
                    ApplyFinderRecalculateDelegate(coreMath, insetsState)
                }

                // Re-runs whenever the measured constraints change, so FinderCoreMath always works
                // with the current container size.
                LaunchedEffect(scope.constraints) {
                    UpdateFinderMeasuredSize(coreMath, scope)
                }

                // Only these four values restart the effect. Changes to other configuration fields
                // do not reapply it.
                LaunchedEffect(
                    configuration.preferredMaxWidth,
                    configuration.preferredMaxHeight,
                    configuration.aspectRatio,
                    configuration.previewInsets,
                ) {
                    ApplyFinderConfiguration(coreMath, density, configuration, layoutDirection)
                }

                val safeAreaInsets = configuration.safeAreaInsets
                // Kept separate so that a change in safe-area insets alone reapplies only the
                // insets.
                LaunchedEffect(safeAreaInsets) {
                    ApplySafeAreaInsets(coreMath, density, configuration, layoutDirection)
                }

                // Constraints and insets are in pixels. Converting them with the same density
                // keeps every finder value below in dp.
                val containerHeight = with(density) { scope.constraints.maxHeight.toDp() }
                val containerWidth = with(density) { scope.constraints.maxWidth.toDp() }
                val finderTop = with(density) { insetsState.value.top.toDp() }
                val bottomInset = with(density) { insetsState.value.bottom.toDp() }
                val finderLeft = with(density) { insetsState.value.left.toDp() }
                // The right inset counts from the right edge. A 400dp wide container with a 40dp
                // right inset gives finderRight 360dp.
                val finderRight = containerWidth - with(density) { insetsState.value.right.toDp() }
                val finderWidth = finderRight - finderLeft
                // For an 800dp tall container, finderTop 200dp and bottom inset 300dp,
                // finderBottom is 500dp and finderHeight is 300dp.
                val finderBottom = containerHeight - bottomInset
                val finderHeight = finderBottom - finderTop
                // The same bounds go to both bottomLayer and topLayer, so both line up with the
                // drawn finder.
                val finderBounds = DpRect(finderLeft, finderTop, finderRight, finderBottom)

                // Later siblings draw over earlier ones. This box, with the overlay and bottom
                // layer, sits beneath the content boxes, and the box holding topLayer is drawn
                // last.
                Box(modifier = Modifier.fillMaxSize()) {
                    // FinderOverlayDrawer is passed as the onDraw block and gets the finder
                    // rectangle in dp along with the density.
                    Canvas(
                        Modifier.fillMaxSize(),
                        FinderOverlayDrawer(configuration, finderLeft, finderTop, finderWidth, finderHeight, density)
                    )

                    // When no bottom layer is configured, nothing is drawn here.
                    configuration.bottomLayer?.invoke(finderBounds)
                }

                // Area between the top safe inset and the finder.
                Box(
                    modifier = Modifier
                        .offset(0.dp, configuration.safeAreaInsets.calculateTopPadding())
                        .height(finderTop - configuration.safeAreaInsets.calculateTopPadding())
                        .fillMaxWidth(1f)
                        .semantics(mergeDescendants = false, properties = CameraSemanticsLambda(13))
                ) {
                    // The slot starts below the top safe padding and ends at finderTop. With
                    // finderTop 200dp and 24dp padding, it is 176dp tall from y 24dp.
                    configuration.topContent?.invoke()
                }

                // The finder window itself.
                Box(
                    modifier = Modifier
                        .offset(finderLeft, finderTop)
                        .size(finderWidth, finderHeight)
                        .semantics(mergeDescendants = false, properties = CameraSemanticsLambda(14))
                ) {
                    // The content gets exactly the finder rectangle, matching the area the overlay
                    // draws around.
                    configuration.finderContent?.invoke()
                }

                // Area between the finder and the bottom safe inset.
                Box(
                    modifier = Modifier
                        .offset(0.dp, finderTop + finderHeight)
                        .fillMaxWidth(1f)
                        .height(bottomInset - configuration.safeAreaInsets.calculateBottomPadding())
                        .semantics(mergeDescendants = false, properties = CameraSemanticsLambda(15))
                ) {
                    // The slot starts at the finder's bottom edge and excludes the bottom safe
                    // padding. A 300dp bottom inset with 48dp padding gives 252dp.
                    configuration.bottomContent?.invoke()
                }

                // Composed last, so topLayer draws above the overlay and all three content slots.
                Box(modifier = Modifier.fillMaxSize()) {
                    configuration.topLayer?.invoke(finderBounds)
                }
            }
        }
    }
}
