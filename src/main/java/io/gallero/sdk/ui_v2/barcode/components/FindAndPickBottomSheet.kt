/*
 * Renders the find-and-pick bottom sheet: a header row with a clear-all button, a formatted
 * progress title and a submit button, then a divider, then either an empty view or a swipeable
 * list of barcode entries. FindAndPickBottomSheet reads caller-owned State objects and passes
 * their values down to SheetHeader and BarcodeList. The only state this code keeps for itself is
 * what the list remembers for scrolling and swiping. User actions go back up only through the
 * callback lambdas, and every per-item callback receives the item's uuid. Two previews feed sample
 * data, and two internal helpers rerun those previews through recompose.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.components.BottomSheetRow
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.recompose
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * Lays out one row per barcode entry, each with a divider under it, plus a trailing spacer. It
 * reads the items State itself, so a list change recomposes this list rather than its caller.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun BarcodeList(
    config: FindAndPickScanningMode,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    items: State<List<BarcodeFormattedData>>,
    onItemDelete: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // Starts as null, so the effect's first run on entering composition only records the size and
    // does not scroll.
    val previousItemCount = remember { mutableStateOf<Int?>(null) }
    // Brings newly added items into view
    LaunchedEffect(items.value) {
        val previousCount = previousItemCount.value
        // For example, a previous count of 3 and a new size of 4 scrolls to the first item.
        // Shrinking from 4 to 3 after a delete does not scroll, but the new size is still stored.
        if (previousCount != null && items.value.size > previousCount) {
            // This is a suspending call on the effect's coroutine. If the list changes again
            // mid-animation, the effect restarts and cancels the scroll that is in flight.
            listState.animateScrollToItem(0)
        }
        previousItemCount.value = items.value.size
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // Setting the tag as a resource id lets UI automation tools outside Compose locate
                // the list.
                testTag = "SHEET_BARCODE_ITEM_LIST"
                testTagsAsResourceId = true
            },
        state = listState
    ) {
        // Keying by uuid makes the remembered dismiss state and the item animation follow the
        // entry rather than its position. LazyColumn rejects duplicate keys, so uuids must be
        // unique within the list.
        items(items.value, key = { it.uuid }) { data ->
            val dismissState = rememberDismissState()
            // Reruns whenever the swipe animation starts or stops. Once the settled value is
            // anything other than Default, in either swipe direction, the entry is reported for
            // deletion by uuid.
            LaunchedEffect(dismissState.isAnimationRunning) {
                if (dismissState.currentValue != DismissValue.Default) {
                    onItemDelete(data.uuid)
                }
            }
            // animateItem animates rows when keys move, appear or disappear, which depends on the
            // stable uuid keys above.
            Column(modifier = Modifier.animateItem().fillMaxWidth()) {
                // Receives, in order, the swipe-enabled flag, the entry, the swipe configuration,
                // the shared dismiss state and the cell content, followed by a final null
                // argument.
                MaybeSwipeToDismiss(
                    config.sheetContent.swipeToDelete.enabled,
                    data,
                    config.sheetContent.swipeToDelete,
                    dismissState,
                    {
                        FindAndPickBarcodeListCell(
                            content = config.sheetContent,
                            manualCountChangeEnabled = manualCountChangeEnabled,
                            manualCountChangeColor = manualCountChangeColor,
                            scanningNotScannedColor = config.scanningNotScannedColor,
                            scanningPartiallyColor = config.scanningPartiallyColor,
                            scanningCompletedColor = config.scanningCompletedColor,
                            data = data,
                            onPlus = onCounterPlus,
                            onMinus = onCounterMinus,
                            onManual = onCounterManual
                        )
                    },
                    null
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(config.sheetContent.dividerColor.colorOrPalette())
                )
            }
        }
        // A 16 dp spacer after the last row, so the final entry does not sit flush against the
        // bottom of the sheet.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview
@Composable
private fun BottomSheetPreview() {
    // Sets the button labels, and sets a title format with two integer placeholders that
    // SheetHeader fills with the count and the requested count.
    val mode = FindAndPickScanningMode().apply {
        sheetContent.clearAllButton.text = "Reset"
        sheetContent.submitButton.text = "Submit"
        sheetContent.title.text = "%d/%d scanned"
    }
    val items = remember {
        mutableStateOf(
            listOf(
                BarcodeFormattedData(
                    uuid = "1",
                    title = "title1",
                    subtitle = "%d/%d added",
                    count = 3,
                    expectedCount = 5
                ),
                BarcodeFormattedData(
                    uuid = "2",
                    title = "title2",
                    subtitle = "%d/%d added",
                    count = 0,
                    expectedCount = 5
                ),
                BarcodeFormattedData(
                    uuid = "3",
                    title = "title3",
                    subtitle = "%d/%d added",
                    count = 5,
                    expectedCount = 5
                )
            )
        )
    }
    val submitEnabled = remember { mutableStateOf(true) }
    // With 7 and 16, the header title reads "7/16 scanned", and the clear-all button is enabled
    // because 7 is greater than 0.
    val count = remember { mutableStateOf(7) }
    val requestedCount = remember { mutableStateOf(16) }
    FindAndPickBottomSheet(
        modifier = Modifier.fillMaxSize().background(Color.White),
        config = mode,
        items = items,
        count = count,
        submitButtonEnabled = submitEnabled,
        requestedCount = requestedCount,
        onResetClick = { },
        onSubmitClick = {},
        onStartScanning = {},
        onItemReset = {},
        onCounterPlus = {},
        onCounterMinus = {},
        onCounterManual = {}
    )
}

/**
 * Wraps one entry's content in a full-width Surface painted with the sheet colour. It binds each
 * counter callback to this entry's uuid, so BarcodeListItemContent's buttons need no arguments.
 */
@Composable
internal fun FindAndPickBarcodeListCell(
    modifier: Modifier = Modifier,
    content: SheetContent,
    manualCountChangeEnabled: Boolean,
    manualCountChangeColor: GalleroColor,
    scanningNotScannedColor: GalleroColor,
    scanningPartiallyColor: GalleroColor,
    scanningCompletedColor: GalleroColor,
    data: BarcodeFormattedData,
    onPlus: (String) -> Unit,
    onMinus: (String) -> Unit,
    onManual: (String) -> Unit
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = content.sheetColor.colorOrPalette()
    ) {
        // BarcodeListItemContent returns a composable lambda, and the trailing parentheses invoke
        // it immediately inside the Surface.
        BarcodeListItemContent(
            data, scanningNotScannedColor, scanningPartiallyColor, scanningCompletedColor, content,
            manualCountChangeEnabled, manualCountChangeColor, { onPlus(data.uuid) }, { onMinus(data.uuid) }, { onManual(data.uuid) },
        )()
    }
}

@Preview
@Composable
private fun FindAndPickBarcodeListCellPreview() {
    val mode = FindAndPickScanningMode()
    val data = BarcodeFormattedData(
        uuid = "uuid",
        title = "title long title should be truncated title long title should be truncated lol 1",
        subtitle = "%d/%d added",
        barcodeImage = "https://images.example/wp-content/uploads/2023/08/home-section-products-document-img-updated.png",
        count = 3,
        expectedCount = 5
    )
    // Stacks the same entry twice, with manual count change enabled and then disabled, so both
    // cell variants can be compared. The long title exercises truncation.
    Column {
        FindAndPickBarcodeListCell(
            content = mode.sheetContent,
            manualCountChangeEnabled = true,
            manualCountChangeColor = mode.sheetContent.manualCountChangeColor,
            scanningNotScannedColor = mode.scanningNotScannedColor,
            scanningPartiallyColor = mode.scanningPartiallyColor,
            scanningCompletedColor = mode.scanningCompletedColor,
            data = data,
            onPlus = {},
            onMinus = {},
            onManual = {}
        )
        FindAndPickBarcodeListCell(
            content = mode.sheetContent,
            manualCountChangeEnabled = false,
            manualCountChangeColor = mode.sheetContent.manualCountChangeColor,
            scanningNotScannedColor = mode.scanningNotScannedColor,
            scanningPartiallyColor = mode.scanningPartiallyColor,
            scanningCompletedColor = mode.scanningCompletedColor,
            data = data,
            onPlus = {},
            onMinus = {},
            onManual = {}
        )
    }
}

/**
 * Public entry point for the sheet. Only its reads of items.value, count.value and
 * requestedCount.value recompose it; BarcodeList reads items again itself. The onItemReset
 * callback is what a swipe-dismiss on a list row ultimately calls.
 */
@Composable
fun FindAndPickBottomSheet(
    modifier: Modifier = Modifier.fillMaxSize(),
    config: FindAndPickScanningMode,
    items: State<List<BarcodeFormattedData>>,
    count: State<Int>,
    submitButtonEnabled: State<Boolean>,
    requestedCount: State<Int>,
    onResetClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onStartScanning: () -> Unit,
    onItemReset: (String) -> Unit,
    onCounterPlus: (String) -> Unit,
    onCounterMinus: (String) -> Unit,
    onCounterManual: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        BottomSheetRow()

        // count and requestedCount are passed as plain ints read here. The submit flag stays a
        // State and is read inside the header.
        SheetHeader(
            content = config.sheetContent,
            submitButtonEnabled = submitButtonEnabled,
            count = count.value,
            requestedCount = requestedCount.value,
            onResetClick = onResetClick,
            onSubmitClick = onSubmitClick
        )

        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(config.sheetContent.dividerColor.colorOrPalette())
        )

        // When the list is empty, BarcodeList leaves composition and its remembered previous count
        // is discarded. The first non-empty list after that starts from null again and therefore
        // does not trigger a scroll.
        if (items.value.isEmpty()) {
            BottomSheetEmptyView(
                modifier = Modifier,
                content = config.sheetContent,
                onStartScanning = onStartScanning
            )
        } else {
            BarcodeList(
                config = config,
                manualCountChangeEnabled = config.sheetContent.manualCountChangeEnabled,
                manualCountChangeColor = config.sheetContent.manualCountChangeColor,
                items = items,
                onItemDelete = onItemReset,
                onCounterPlus = onCounterPlus,
                onCounterMinus = onCounterMinus,
                onCounterManual = onCounterManual
            )
        }
    }
}

/**
 * The two weight(1f) boxes always take equal widths, which keeps the title centred regardless of
 * the button widths.
 */
@Composable
private fun SheetHeader(
    content: SheetContent,
    submitButtonEnabled: State<Boolean>,
    count: Int,
    requestedCount: Int,
    onResetClick: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(34.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // Clear-all is disabled when the count is 0 and enabled for any positive count.
            GalleroButton(
                config = content.clearAllButton,
                enabled = count > 0,
                onClick = onResetClick
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When the title is visible, its text is passed to String.format with the count and
            // the requested count, using the default locale. A format with a placeholder that has
            // no matching argument, or one that expects a non-integer type, throws at composition
            // time. Extra arguments are ignored.
            if (content.title.visible) {
                Text(
                    text = String.format(
                        content.title.textValue(),
                        count,
                        requestedCount
                    ),
                    color = content.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalGalleroTheme.current.typography.h3.withShadow(content.title),
                )
            }
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            // Submit enablement comes only from the caller's state, not from the counts. The tag
            // lets tests find this button.
            GalleroButton(
                config = content.submitButton,
                enabled = submitButtonEnabled.value,
                onClick = onSubmitClick,
                testTag = SubmitTag
            )
        }
    }
}

/**
 * The test tag shared by the submit button.
 */
private const val SubmitTag = "SUBMIT_BUTTON"

/** The restart entries that the hand-compiled ComposableDispatchLambda calls (cases 23, 24). */
internal fun recomposeBottomSheetPreview(changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { BottomSheetPreview() }

/**
 * Runs FindAndPickBarcodeListCellPreview through recompose on the given composer and returns
 * recompose's result.
 */
internal fun recomposeFindAndPickBarcodeListCellPreview(changed: Int, composer: Composer, force: Int): Any =
    recompose(composer) { FindAndPickBarcodeListCellPreview() }
