package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.material.FabPosition
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

enum class BottomSheetValue { Collapsed, Expanded }

/**
 * A value that drags and animations move between anchors, each an offset from the top of the
 * layout: the scaffold's sheet position.
 */
@Stable
class SwipeableV2State<T>(
    initialValue: T,
    val animationSpec: AnimationSpec<Float> = SpringSpec(),
    val confirmValueChange: (T) -> Boolean = { true },
) {
    var currentValue: T by mutableStateOf(initialValue)
        private set
    var offset: Float? by mutableStateOf(null)
    var animationTarget: T? by mutableStateOf(null)
    var lastVelocity: Float by mutableFloatStateOf(0f)
    var anchors: Map<T, Float> by mutableStateOf(emptyMap())
        private set

    fun requireOffset(): Float = checkNotNull(offset) { "The sheet's offset is read before it was laid out" }

    /** New anchors; unless an animation runs, the offset moves to the current value's anchor. */
    fun updateAnchors(newAnchors: Map<T, Float>) {
        anchors = newAnchors
        if (animationTarget == null) newAnchors[currentValue]?.let { offset = it }
    }

    /** Moves the offset by a drag, kept between the outermost anchors. */
    fun dispatchRawDelta(delta: Float) {
        val values = anchors.values
        if (values.isEmpty()) return
        offset = ((offset ?: 0f) + delta).coerceIn(values.min(), values.max())
    }

    suspend fun snapTo(targetValue: T) {
        anchors[targetValue]?.let { offset = it }
        currentValue = targetValue
    }

    suspend fun animateTo(targetValue: T, velocity: Float = lastVelocity) {
        val target = anchors[targetValue] ?: return snapTo(targetValue)
        try {
            SwipeableV2AnimateToContinuation(this, targetValue, target, velocity)()
            currentValue = targetValue
        } finally {
            animationTarget = null
        }
    }

    /**
     * After a drag: a fling goes on to the next anchor in its direction, anything slower to the
     * closest anchor; a value that confirmValueChange refuses goes back to the current one.
     */
    suspend fun settle(velocity: Float) {
        val current = offset ?: return
        val fling = if (abs(velocity) < FLING_VELOCITY) null else anchors.entries
            .filter { if (velocity > 0) it.value > current else it.value < current }
            .minByOrNull { abs(it.value - current) }
        val target = fling ?: anchors.entries.minByOrNull { abs(it.value - current) } ?: return
        lastVelocity = velocity
        animateTo(if (confirmValueChange(target.key)) target.key else currentValue, velocity)
    }

    private companion object {
        const val FLING_VELOCITY = 500f
    }
}

/** Where the scaffold's sheet is: collapsed to its peek height, or expanded to its full height. */
@Stable
class BottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    confirmValueChange: (BottomSheetValue) -> Boolean = { true },
) {
    val swipeableState = SwipeableV2State(initialValue, animationSpec, confirmValueChange)

    val currentValue: BottomSheetValue get() = swipeableState.currentValue
    val isExpanded: Boolean get() = currentValue == BottomSheetValue.Expanded
    val isCollapsed: Boolean get() = currentValue == BottomSheetValue.Collapsed

    fun requireOffset(): Float = swipeableState.requireOffset()

    suspend fun expand() = animateTo(BottomSheetValue.Expanded)

    suspend fun collapse() = animateTo(BottomSheetValue.Collapsed)

    suspend fun animateTo(target: BottomSheetValue, velocity: Float = swipeableState.lastVelocity) =
        swipeableState.animateTo(target, velocity)

    suspend fun snapTo(target: BottomSheetValue) = swipeableState.snapTo(target)

    companion object {
        /** Keeps the sheet's value across configuration changes. */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmValueChange: (BottomSheetValue) -> Boolean,
        ): Saver<BottomSheetState, BottomSheetValue> = Saver(
            save = { it.currentValue },
            restore = { BottomSheetState(it, animationSpec, confirmValueChange) },
        )
    }
}

@Composable
fun rememberBottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    confirmValueChange: (BottomSheetValue) -> Boolean = { true },
): BottomSheetState = rememberSaveable(
    animationSpec,
    saver = BottomSheetState.Saver(animationSpec, confirmValueChange),
) { BottomSheetState(initialValue, animationSpec, confirmValueChange) }

/** The scaffold's sheet state and the host of its snackbars. */
@Stable
class BottomSheetScaffoldState(
    val bottomSheetState: BottomSheetState,
    val snackbarHostState: SnackbarHostState,
)

@Composable
fun rememberBottomSheetScaffoldState(
    bottomSheetState: BottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): BottomSheetScaffoldState = remember(bottomSheetState, snackbarHostState) {
    BottomSheetScaffoldState(bottomSheetState, snackbarHostState)
}

/**
 * The scanner screen's layout: [content] (the camera) fills the screen under the top bar (or behind
 * it with [topBarOverlay]) and gets the finder's bottom padding; the sheet peeks [sheetPeekHeight]
 * from the bottom and is dragged or animated up to its full height, below the top bar; the action
 * bar rides [actionBarBottomPadding] above the sheet, on the side that
 * [floatingActionButtonPosition] names. The screens put no floating action button in it, so
 * [fabBottomPadding] has nothing to place.
 */
@Composable
fun GalleroScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    topBar: (@Composable () -> Unit)? = null,
    topBarOverlay: Boolean = false,
    actionBar: (@Composable () -> Unit)? = null,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    actionBarBottomPadding: Dp = 0.dp,
    finderBottomPadding: Dp = 0.dp,
    fabBottomPadding: Dp = 0.dp,
    sheetShape: Shape = RectangleShape,
    sheetBackgroundColor: Color = Color.White,
    sheetPeekHeight: Dp = 56.dp,
    backgroundColor: Color = Color.Transparent,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val swipeable = scaffoldState.bottomSheetState.swipeableState
    BoxWithConstraints(modifier.background(backgroundColor)) {
        val density = LocalDensity.current
        val layoutSize = IntSize(constraints.maxWidth, constraints.maxHeight)
        val peek = with(density) { sheetPeekHeight.toPx() }
        var topBarHeight by remember { mutableIntStateOf(0) }
        var actionBarHeight by remember { mutableIntStateOf(0) }
        val topBarDp = with(density) { topBarHeight.toDp() }
        Box(Modifier.fillMaxSize()) {
            content(PaddingValues(top = if (topBarOverlay) 0.dp else topBarDp, bottom = finderBottomPadding))
        }
        val sheetTop = { swipeable.offset ?: (layoutSize.height - peek) }
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight - topBarDp)
                .offset { IntOffset(0, sheetTop().roundToInt()) }
                .onSizeChanged { size ->
                    val anchors = AnchorOffsetFunction(peek, layoutSize)
                    swipeable.updateAnchors(
                        BottomSheetValue.entries.mapNotNull { value -> anchors(value, size)?.let { value to it } }.toMap()
                    )
                }
                .draggable(
                    rememberDraggableState { swipeable.dispatchRawDelta(it) },
                    Orientation.Vertical,
                    onDragStopped = { velocity -> swipeable.settle(velocity) },
                )
                .clip(sheetShape)
                .background(sheetBackgroundColor, sheetShape),
            content = sheetContent,
        )
        if (actionBar != null) {
            val alignment = if (floatingActionButtonPosition == FabPosition.Center) Alignment.TopCenter else Alignment.TopEnd
            Box(
                Modifier
                    .align(alignment)
                    .onSizeChanged { actionBarHeight = it.height }
                    .offset {
                        IntOffset(0, (sheetTop() - actionBarBottomPadding.toPx() - actionBarHeight).roundToInt())
                    }
            ) { actionBar() }
        }
        if (topBar != null) {
            Box(Modifier.fillMaxWidth().onSizeChanged { topBarHeight = it.height }) { topBar() }
        }
    }
}
