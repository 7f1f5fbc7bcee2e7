/*
 * Provides the scanner screen's scaffold and the swipeable machinery under its sheet.
 * SwipeableV2State holds the sheet's offset, anchors and settled value, and BottomSheetState wraps
 * it with the two values Collapsed and Expanded. GalleroScaffold builds a nested-scroll connection
 * and hands GalleroScaffoldLayout a BottomSheet whose anchors come from AnchorOffsetFunction for
 * the peek and the layout size. updateAnchors turns a measured size into anchors, and
 * onAnchorsChanged then snaps or animates the sheet to fit them. Drags move the offset through
 * dispatchRawDelta and end in settle. Offsets are pixels from the layout's top, so a smaller
 * offset means a higher sheet.
 */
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
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.FabPosition
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * These are the sheet's two resting values. BottomSheet offers both as possible anchors, and a
 * value whose anchor calculation gives null simply has none.
 */
enum class BottomSheetValue { Collapsed, Expanded }

/**
 * A value that drags and animations move between anchors, each an offset from the top of the
 * layout: the scaffold's sheet position.
 */
@Stable
class SwipeableV2State<T>(
    initialValue: T,
    val animationSpec: AnimationSpec<Float> = SpringSpec(),
    val confirmValueChange: (T) -> Boolean = ::acceptAnyObject,
) {
    /**
     * This is the value the sheet last settled on. It changes only in snapTo or after animateTo
     * completes, never during a drag.
     */
    var currentValue: T by mutableStateOf(initialValue)
        private set
    /**
     * The offset is null until something sets it, such as updateAnchors finding the current
     * value's anchor. dispatchRawDelta treats null as 0, while requireOffset throws on it.
     */
    var offset: Float? by mutableStateOf(null)
    /**
     * Non-null marks a running animation. animateTo clears it in its finally block, and
     * updateAnchors leaves the offset alone while it is set.
     */
    var animationTarget: T? by mutableStateOf(null)
    /**
     * Set by settle. It is the default velocity of animateTo and the velocity passed on when
     * anchors change under an animation.
     */
    var lastVelocity: Float by mutableFloatStateOf(0f)
    /**
     * Maps each value to its offset; a value missing from the map has no anchor.
     */
    var anchors: Map<T, Float> by mutableStateOf(emptyMap())
        private set
    /** The density of the layout the anchors were measured in, which gives the fling threshold in pixels. */
    var density: Density? = null

    /** Where the value heads: the animation's target, else the anchor closest to the offset. */
    val targetValue: T get() = calculateTargetValue(this)

    /**
     * Throws IllegalStateException with this message while offset is null, that is, before
     * anything has placed the sheet.
     */
    fun requireOffset(): Float = checkNotNull(offset) { "The sheet's offset is read before it was laid out" }

    /** New anchors; unless an animation runs, the offset moves to the current value's anchor. */
    fun updateAnchors(newAnchors: Map<T, Float>) {
        // The anchors are replaced wholesale rather than merged.
        anchors = newAnchors
        // While an animation runs, its target keeps control of the offset. If the current value
        // has no new anchor, the offset keeps its old number.
        if (animationTarget == null) newAnchors[currentValue]?.let { offset = it }
    }

    /** Moves the offset by a drag, kept between the outermost anchors. */
    fun dispatchRawDelta(delta: Float) {
        val values = anchors.values
        // With no anchors there is nothing to clamp to, so drags before the first anchors are
        // dropped.
        if (values.isEmpty()) return
        // Example: with anchors Collapsed=1500 and Expanded=200, offset 250 and delta -100 give
        // 150, which is clamped to 200.
        offset = ((offset ?: 0f) + delta).coerceIn(values.min(), values.max())
    }

    suspend fun snapTo(targetValue: T) {
        // A value without an anchor still becomes current, but the offset stays where it was.
        anchors[targetValue]?.let { offset = it }
        currentValue = targetValue
    }

    suspend fun animateTo(targetValue: T, velocity: Float = lastVelocity) {
        // A target without an anchor falls back to snapTo, so only currentValue changes.
        val target = anchors[targetValue] ?: return snapTo(targetValue)
        try {
            // currentValue moves to the target only if this call returns normally. If it throws,
            // for example on cancellation, the old value stays.
            SwipeableV2AnimateToContinuation(this, targetValue, target, velocity)()
            currentValue = targetValue
        } finally {
            // The flag is cleared whether the animation finished or threw, which lets
            // updateAnchors move the offset again.
            animationTarget = null
        }
    }

    /**
     * After a drag: a fling goes on to the next anchor in its direction, anything slower to the
     * closest anchor; a value that confirmValueChange refuses goes back to the current one.
     */
    suspend fun settle(velocity: Float) {
        // There is nothing to settle before the sheet has an offset.
        val current = offset ?: return
        // Settling also stops when no density was reported, because the 125 dp per second
        // threshold cannot become pixels. At density 3 the threshold is 375 px/s.
        val flingVelocity = with(density ?: return) { FLING_VELOCITY.toPx() }
        // Example: offset 1200, anchors 200 and 1500, density 3. A velocity of -1000 is a fling
        // and takes 200, the nearest anchor above. A velocity of -200 is too slow, so it takes the
        // nearest anchor, 1500, which is 300 away against 1000.
        val fling = if (abs(velocity) < flingVelocity) null else anchors.entries
            .filter { if (velocity > 0) it.value > current else it.value < current }
            .minByOrNull { abs(it.value - current) }
        // A fling with no anchor further in its direction falls back to the nearest anchor. No
        // anchors at all ends the settle.
        val target = fling ?: anchors.entries.minByOrNull { abs(it.value - current) } ?: return
        lastVelocity = velocity
        // A refused target makes the sheet animate back to currentValue's anchor, still carrying
        // the release velocity.
        animateTo(if (confirmValueChange(target.key)) target.key else currentValue, velocity)
    }

    companion object {
        /**
         * A velocity in dp per second, converted to pixels per second with the reported density.
         */
        private val FLING_VELOCITY = 125.dp

        /** A drag's delta, as the sheet's draggable state hands it on. */
        @JvmStatic
        fun applyDelta(state: SwipeableV2State<*>, delta: Float): Any {
            // Unit is returned as Any, so callers that expect an object result can use it
            // directly.
            state.dispatchRawDelta(delta)
            return Unit
        }

        /**
         * Example: with no animation, offset 900 and anchors Collapsed=1500 and Expanded=200 give
         * Collapsed, which is 600 away against 700. Without an offset the result is currentValue.
         */
        @JvmStatic
        fun <T> calculateTargetValue(state: SwipeableV2State<T>): T = state.animationTarget
            ?: state.offset?.let { offset -> state.anchors.entries.minByOrNull { abs(it.value - offset) }?.key }
            ?: state.currentValue

        /** How far the offset has gone from the current value's anchor to the target's, from 0 to 1. */
        @JvmStatic
        fun calculateProgress(state: SwipeableV2State<*>): Float {
            // Example: going from Collapsed=1500 to Expanded=200 with offset 850 gives (850 -
            // 1500) / (200 - 1500) = 0.5.
            val from = state.anchors[state.currentValue] ?: 0f
            val to = state.anchors[calculateTargetValue(state)] ?: 0f
            // When the target is the current value, or both anchors are missing and read as 0, the
            // distance is zero and progress counts as complete rather than dividing by zero.
            if (abs(to - from) < 1e-6f) return 1f
            return ((state.requireOffset() - from) / (to - from)).coerceIn(0f, 1f)
        }

        /**
         * With no anchors the bounds are negative and positive infinity, so comparisons against
         * them never clamp.
         */
        @JvmStatic
        fun calculateMinOffset(state: SwipeableV2State<*>): Float = state.anchors.values.minOrNull() ?: Float.NEGATIVE_INFINITY

        @JvmStatic
        fun calculateMaxOffset(state: SwipeableV2State<*>): Float = state.anchors.values.maxOrNull() ?: Float.POSITIVE_INFINITY
    }
}

/** A swipeable state's default: every value may be reached. */
fun acceptAnyObject(value: Any?): Boolean = true

/** The sheet state's default: every value may be reached. */
fun allowAnyValue(value: BottomSheetValue): Boolean = true

/** Reconciles a swipeable state with anchors that changed: the target before, the old anchors and the new ones. */
fun interface AnchorChangeHandler<T> {
    fun onAnchorsChanged(previousTargetValue: T, previousAnchors: Map<T, Float>, newAnchors: Map<T, Float>)
}

object SwipeableV2Defaults {
    /**
     * Keeps a running animation going to its target's new anchor, or snaps to the anchor closest to
     * the offset when the target lost its own.
     */
    @JvmStatic
    fun <T> handleAnchorsChanged(
        animate: (T, Float) -> Unit,
        state: SwipeableV2State<T>,
        snap: (T) -> Unit,
        previousTarget: T,
        previousAnchors: Map<T, Float>,
        newAnchors: Map<T, Float>,
    ) {
        val newTargetOffset = newAnchors[previousTarget]
        // Nothing is reconciled when the target's position did not change. This includes a target
        // that had no anchor before and has none now, since both sides are null.
        if (previousAnchors[previousTarget] == newTargetOffset) return
        if (newTargetOffset != null) {
            // The target still has an anchor, so animate is called for it with the last settle's
            // velocity.
            animate(previousTarget, state.lastVelocity)
        } else {
            // requireOffset throws if the sheet has no offset yet.
            val offset = state.requireOffset()
            // The sheet snaps to whichever new anchor is nearest the current offset; with no new
            // anchors it does not snap.
            newAnchors.entries.minByOrNull { abs(it.value - offset) }?.let { snap(it.key) }
        }
    }
}

/** The sheet's positional thresholds: a fixed distance of [value] dp, or the fraction [value] of the distance. */
fun thresholdFromDensity(value: Float, density: Density, distance: Float): Float = with(density) { value.dp.toPx() }

/**
 * Example: a value of 0.5 over a distance of 1300 px gives 650 px.
 */
fun thresholdFromDistance(value: Float, density: Density, distance: Float): Float = distance * value

/** The density of the layout, as the anchors' modifier reports it. */
fun setSwipeDensity(state: SwipeableV2State<*>, density: Density): Any {
    // settle needs this density to turn its fling threshold into pixels; until it is set, settle
    // does nothing.
    state.density = density
    return Unit
}

/**
 * The anchors of [possibleValues] for a layout of [layoutSize] (a value without one has none); when
 * they changed, the state takes them and, unless they are the first, [anchorChangeHandler] moves
 * the state to fit them. The size comes boxed, as the anchors' modifier hands it on.
 */
@JvmName("updateAnchors")
fun <T> updateAnchors(
    state: SwipeableV2State<T>,
    possibleValues: Set<T>,
    anchorChangeHandler: AnchorChangeHandler<T>?,
    calculateAnchor: (T, IntSize) -> Float?,
    layoutSize: IntSize?,
): Any {
    // No size yet means no layout, so the anchors are left as they are.
    val size = layoutSize ?: return Unit
    val previousAnchors = state.anchors
    // Values whose calculateAnchor gives null are left out. For example, Collapsed=1500 with
    // Expanded=null yields only {Collapsed=1500}.
    val newAnchors = possibleValues.mapNotNull { value -> calculateAnchor(value, size)?.let { value to it } }.toMap()
    // Map equality compares keys and positions, so measuring again at the same size changes
    // nothing.
    if (previousAnchors != newAnchors) {
        // The target is read before updateAnchors replaces the map, because the handler needs to
        // know where the sheet was heading under the old anchors.
        val previousTarget = state.targetValue
        state.updateAnchors(newAnchors)
        // The first anchors only place the offset inside updateAnchors. The handler runs only for
        // later changes, and with no handler nothing is reconciled.
        if (previousAnchors.isNotEmpty()) anchorChangeHandler?.onAnchorsChanged(previousTarget, previousAnchors, newAnchors)
    }
    return Unit
}

/** Where the scaffold's sheet is: collapsed to its peek height, or expanded to its full height. */
@Stable
class BottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    confirmValueChange: (BottomSheetValue) -> Boolean = ::allowAnyValue,
) {
    /**
     * All movement and state live here; the wrapper only names the two values and forwards calls.
     */
    val swipeableState = SwipeableV2State(initialValue, animationSpec, confirmValueChange)

    val currentValue: BottomSheetValue get() = swipeableState.currentValue
    val isExpanded: Boolean get() = currentValue == BottomSheetValue.Expanded
    val isCollapsed: Boolean get() = currentValue == BottomSheetValue.Collapsed

    fun requireOffset(): Float = swipeableState.requireOffset()

    suspend fun expand() = animateTo(BottomSheetValue.Expanded)

    suspend fun collapse() = animateTo(BottomSheetValue.Collapsed)

    /**
     * Without a velocity argument, the last settle's velocity is used.
     */
    suspend fun animateTo(target: BottomSheetValue, velocity: Float = swipeableState.lastVelocity) =
        swipeableState.animateTo(target, velocity)

    suspend fun snapTo(target: BottomSheetValue) = swipeableState.snapTo(target)

    /**
     * The saver keeps only currentValue. The offset and anchors come back from the next layout,
     * when updateAnchors places the offset at that value's anchor.
     */
    companion object {
        /** Keeps the sheet's value across configuration changes. */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmValueChange: (BottomSheetValue) -> Boolean,
        ): Saver<BottomSheetState, BottomSheetValue> = Saver(
            save = { it.currentValue },
            restore = { BottomSheetState(it, animationSpec, confirmValueChange) },
        )

        /** The saver's restore: the state of a saved value. */
        fun restore(animationSpec: AnimationSpec<Float>, confirmValueChange: (BottomSheetValue) -> Any?, value: BottomSheetValue) =
            BottomSheetState(value, animationSpec) { confirmValueChange(it) as Boolean }
    }
}

/**
 * The state is keyed on animationSpec, so a new spec discards the saved state and starts again
 * from initialValue. A restored state uses the saved value instead of initialValue.
 */
@Composable
fun rememberBottomSheetState(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    confirmValueChange: (BottomSheetValue) -> Boolean = ::allowAnyValue,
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

/**
 * A new pair is built only when either state instance changes.
 */
@Composable
fun rememberBottomSheetScaffoldState(
    bottomSheetState: BottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): BottomSheetScaffoldState = remember(bottomSheetState, snackbarHostState) {
    BottomSheetScaffoldState(bottomSheetState, snackbarHostState)
}

/**
 * The scanner screen: [content] (the camera) under the top bar, or behind it with [topBarOverlay];
 * the sheet of [sheetContent] peeking [sheetPeekHeight] from the bottom, dragged or animated up to
 * its full height below the top bar; the action bar [actionBarBottomPadding] above the sheet; all
 * laid out by GalleroScaffoldLayout.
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
    val sheetState = scaffoldState.bottomSheetState
    // The peek in pixels for the current density; together with the layout size it decides the
    // sheet's anchors.
    val peek = with(LocalDensity.current) { sheetPeekHeight.toPx() }
    // Remembered per swipeable state, so the connection survives recomposition and follows a
    // replaced sheet state.
    val nestedScroll = remember(sheetState.swipeableState) {
        ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection(sheetState.swipeableState, Orientation.Vertical)
    }
    Box(modifier.background(backgroundColor)) {
        // Here the sheet is always draggable and flat, and it never fills the screen. Its offset
        // is read through a lambda, so placement reads it during layout rather than in
        // composition.
        GalleroScaffoldLayout(
            topBar = topBar,
            body = content,
            bottomSheet = { layoutSize ->
                BottomSheet(
                    state = sheetState,
                    sheetGesturesEnabled = true,
                    calculateAnchor = AnchorOffsetFunction(peek, layoutSize),
                    sheetShape = sheetShape,
                    sheetElevation = 0.dp,
                    sheetBackgroundColor = sheetBackgroundColor,
                    sheetContentColor = contentColorFor(sheetBackgroundColor),
                    modifier = Modifier.nestedScroll(nestedScroll).fillMaxWidth(),
                    content = sheetContent,
                )
            },
            actionBar = actionBar,
            snackbarHost = { SnackbarHost(scaffoldState.snackbarHostState) },
            sheetPeekHeight = sheetPeekHeight,
            sheetFillsScreen = false,
            actionBarBottomPadding = actionBarBottomPadding,
            finderBottomPadding = finderBottomPadding,
            fabBottomPadding = fabBottomPadding,
            floatingActionButtonPosition = floatingActionButtonPosition,
            sheetOffset = { sheetState.requireOffset() },
            sheetState = sheetState,
            sheetShape = sheetShape,
            topBarOverlay = topBarOverlay,
        )
    }
}

/**
 * Lays the scanner screen out: [body] fills it, padded below the top bar (unless [topBarOverlay])
 * and by [finderBottomPadding] less the sheet's corner, which the finder may reach under; the
 * sheet of [bottomSheet] (given the layout's size) stands at [sheetOffset] (at its peek before its
 * first layout, at the top when [sheetFillsScreen]), no taller than the space below the top bar;
 * the action bar rides [actionBarBottomPadding] above the sheet, on the side that
 * [floatingActionButtonPosition] names; snackbars show over the sheet's top. The screens put no
 * floating action button in it, so [fabBottomPadding] has nothing to place.
 */
@Composable
@JvmName("GalleroScaffoldLayout")
internal fun GalleroScaffoldLayout(
    topBar: (@Composable () -> Unit)?,
    body: @Composable (PaddingValues) -> Unit,
    bottomSheet: (@Composable (IntSize) -> Unit)?,
    actionBar: (@Composable () -> Unit)?,
    snackbarHost: @Composable () -> Unit,
    sheetPeekHeight: Dp,
    sheetFillsScreen: Boolean,
    actionBarBottomPadding: Dp,
    finderBottomPadding: Dp,
    fabBottomPadding: Dp,
    floatingActionButtonPosition: FabPosition,
    sheetOffset: () -> Float,
    sheetState: BottomSheetState,
    sheetShape: Shape,
    topBarOverlay: Boolean = false,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        // The largest size the parent allows, in pixels, stands for the screen. The anchors and
        // the sheet's default place are computed from it.
        val layoutSize = IntSize(constraints.maxWidth, constraints.maxHeight)
        val peek = with(density) { sheetPeekHeight.toPx() }
        // These heights are fed back from onSizeChanged. They start at 0, so the first pass lays
        // out as if the bars had no height, and a new measurement causes another pass.
        var topBarHeight by remember { mutableIntStateOf(0) }
        var actionBarHeight by remember { mutableIntStateOf(0) }
        var snackbarHeight by remember { mutableIntStateOf(0) }
        val topBarDp = with(density) { topBarHeight.toDp() }
        // The top-start corner of the sheet's shape in pixels, resolved against a box as wide as
        // the layout and as tall as the peek. Shapes without corners count as 0.
        val corner = (sheetShape as? CornerBasedShape)?.topStart?.toPx(Size(layoutSize.width.toFloat(), peek), density) ?: 0f
        Box(Modifier.fillMaxSize()) {
            // Example: a finderBottomPadding of 80 dp with a 16 dp corner leaves 64 dp. A corner
            // larger than the padding gives 0, never a negative padding.
            val bottom = (finderBottomPadding - with(density) { corner.toDp() }).coerceAtLeast(0.dp)
            // With topBarOverlay the body reaches up behind the top bar.
            body(PaddingValues(top = if (topBarOverlay) 0.dp else topBarDp, bottom = bottom))
        }
        // A lambda, so each offset block below reads the sheet's position again at placement time.
        val sheetTop = {
            when {
                sheetFillsScreen -> 0f
                // Before anything places the sheet, it stands one peek above the bottom. At 2000
                // px tall, 56 dp and density 3, that is 2000 - 168 = 1832.
                sheetState.swipeableState.offset == null -> layoutSize.height - peek
                else -> sheetOffset()
            }
        }
        if (bottomSheet != null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = if (sheetFillsScreen) maxHeight else maxHeight - topBarDp)
                    .offset { IntOffset(0, sheetTop().roundToInt()) }
            ) { bottomSheet(layoutSize) }
        }
        if (actionBar != null) {
            // Any position other than Center puts the action bar at the top end.
            val alignment = if (floatingActionButtonPosition == FabPosition.Center) Alignment.TopCenter else Alignment.TopEnd
            Box(
                Modifier
                    .align(alignment)
                    .onSizeChanged { actionBarHeight = it.height }
                    .offset {
                        // Example: sheet top 1832, padding 8 dp at density 3 (24 px) and a bar 150
                        // px tall give y = 1832 - 24 - 150 = 1658, so the bar ends 24 px above the
                        // sheet.
                        IntOffset(0, (sheetTop() - actionBarBottomPadding.toPx() - actionBarHeight).roundToInt())
                    }
            ) { actionBar() }
        }
        // Snackbars are centred and end exactly at the sheet's top, moving with it.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .onSizeChanged { snackbarHeight = it.height }
                .offset { IntOffset(0, (sheetTop() - snackbarHeight).roundToInt()) }
        ) { snackbarHost() }
        // The top bar is placed last, so it is drawn over the body, the sheet and the other bars.
        if (topBar != null) {
            Box(Modifier.fillMaxWidth().onSizeChanged { topBarHeight = it.height }) { topBar() }
        }
    }
}

/**
 * The scaffold's sheet: a surface that takes its anchors from [calculateAnchor] for each value and
 * its measured size, is dragged between them (when [sheetGesturesEnabled]) and offers expand or
 * collapse to accessibility services.
 */
@Composable
@JvmName("BottomSheet")
internal fun BottomSheet(
    state: BottomSheetState,
    sheetGesturesEnabled: Boolean,
    calculateAnchor: (BottomSheetValue, IntSize) -> Float?,
    sheetShape: Shape,
    sheetElevation: Dp,
    sheetBackgroundColor: Color,
    sheetContentColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val swipeable = state.swipeableState
    val scope = rememberCoroutineScope()
    // Remembered per state and scope, so one handler stays across recompositions. Its callbacks
    // launch in the sheet's remembered coroutine scope, which is cancelled when the sheet leaves
    // composition.
    val anchorChangeHandler = remember(state, scope) {
        AnchorChangeHandler<BottomSheetValue> { previousTarget, previousAnchors, newAnchors ->
            onAnchorsChanged(
                state,
                { target -> animateSheetTo(scope, state, target) },
                { target -> snapSheetTo(scope, state, target) },
                previousTarget,
                previousAnchors,
                newAnchors,
            )
        }
    }
    // Every BottomSheetValue is offered as a possible anchor. A drag's delta moves the offset
    // directly, and releasing the drag settles it with the release velocity.
    Surface(
        modifier
            .then(
                SwipeAnchorsModifier(
                    SwipeableStateFunction(swipeable, 0),
                    SwipeableAnchorsFunction(swipeable, BottomSheetValue.entries.toSet(), anchorChangeHandler, calculateAnchor),
                )
            )
            .draggable(
                rememberDraggableState { swipeable.dispatchRawDelta(it) },
                Orientation.Vertical,
                enabled = sheetGesturesEnabled,
                onDragStopped = { velocity -> swipeable.settle(velocity) },
            )
            .semantics { applySemantics(state, scope, this) },
        shape = sheetShape,
        color = sheetBackgroundColor,
        contentColor = sheetContentColor,
        elevation = sheetElevation,
    ) {
        Column(content = content)
    }
}

/**
 * After the anchors changed: a sheet headed for an anchor that moved goes to its new place (the
 * expanded sheet to the collapsed one when it has no expanded anchor any more), animated while an
 * animation runs, else snapped.
 */
internal fun onAnchorsChanged(
    state: BottomSheetState,
    animateTo: (BottomSheetValue) -> Unit,
    snapTo: (BottomSheetValue) -> Unit,
    previousTarget: BottomSheetValue,
    previousAnchors: Map<BottomSheetValue, Float>,
    newAnchors: Map<BottomSheetValue, Float>,
) {
    // Example: the sheet was heading for Expanded and the new anchors hold only Collapsed, so the
    // sheet goes to Collapsed.
    val newTarget = when (previousTarget) {
        BottomSheetValue.Collapsed -> BottomSheetValue.Collapsed
        BottomSheetValue.Expanded ->
            if (newAnchors.containsKey(BottomSheetValue.Expanded)) BottomSheetValue.Expanded else BottomSheetValue.Collapsed
    }
    // The new target's anchor is compared with the old target's, and an equal position means the
    // sheet is already in place. Two nulls also count as equal.
    if (newAnchors[newTarget] == previousAnchors[previousTarget]) return
    // A running animation is redirected by a new animation; otherwise the sheet jumps.
    if (state.swipeableState.animationTarget != null) animateTo(newTarget) else snapTo(newTarget)
}

/**
 * Launches in the given scope and returns the Job as Any, without waiting for it.
 */
internal fun snapSheetTo(scope: CoroutineScope, state: BottomSheetState, target: BottomSheetValue): Any =
    scope.launch { state.snapTo(target) }

internal fun animateSheetTo(scope: CoroutineScope, state: BottomSheetState, target: BottomSheetValue): Any =
    scope.launch { state.animateTo(target) }

/** The sheet's accessibility actions: expand a collapsed sheet, collapse an expanded one. */
internal fun applySemantics(state: BottomSheetState, scope: CoroutineScope, receiver: SemanticsPropertyReceiver): Any =
    with(receiver) {
        // With only one anchor the sheet has nowhere to go, so no action is offered.
        if (state.swipeableState.anchors.size > 1) {
            // Only one action is offered at a time: expand while collapsed, and collapse
            // otherwise.
            if (state.isCollapsed) expand { expandIfAllowed(state, scope) } else collapse { collapseIfAllowed(state, scope) }
        }
    }

internal fun expandIfAllowed(state: BottomSheetState, scope: CoroutineScope): Boolean {
    // The move is launched without waiting, so the action returns before the sheet has moved.
    if (state.swipeableState.confirmValueChange(BottomSheetValue.Expanded)) scope.launch { state.expand() }
    return true
}

internal fun collapseIfAllowed(state: BottomSheetState, scope: CoroutineScope): Boolean {
    if (state.swipeableState.confirmValueChange(BottomSheetValue.Collapsed)) scope.launch { state.collapse() }
    return true
}

/**
 * Lets a scrollable list inside the sheet drag the sheet first: scrolling up pulls the sheet up
 * before the list scrolls, what the list leaves of a drag moves the sheet, and a fling settles it.
 */
internal class ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection(
    private val state: SwipeableV2State<*>,
    private val orientation: Orientation,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.toFloat()
        // Only upward user scrolls, with a negative delta, are taken before the list. Downward
        // scrolls reach the list first, so a scrolled list returns to its top before the sheet
        // moves down.
        return if (delta < 0 && source == NestedScrollSource.UserInput) consume(delta) else Offset.Zero
    }

    /**
     * Whatever the list left over, in either direction, moves the sheet. Other scroll sources are
     * left alone.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.UserInput) consume(available.toFloat()) else Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.toFloat()
        // An upward fling while the sheet is below its highest anchor is spent entirely on
        // settling the sheet, so the list does not fling. requireOffset throws if the sheet was
        // never placed.
        return if (toFling < 0 && state.requireOffset() > SwipeableV2State.calculateMinOffset(state)) {
            state.settle(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // After the list flings, the remaining velocity settles the sheet and is all reported as
        // consumed. With no velocity left, the sheet settles to its nearest anchor.
        state.settle(available.toFloat())
        return available
    }

    /** The flings for the hand-compiled continuations, which hold the velocities packed. */
    @JvmName("onPreFling")
    suspend fun onPreFlingPacked(available: Long): Any = onPreFling(velocity(available))

    /**
     * Both packed velocities are unpacked before the call.
     */
    @JvmName("onPostFling")
    suspend fun onPostFlingPacked(consumed: Long, available: Long): Any = onPostFling(velocity(consumed), velocity(available))

    private fun consume(delta: Float): Offset {
        // No offset means the sheet is not placed yet, so nothing is consumed.
        val before = state.offset ?: return Offset.Zero
        state.dispatchRawDelta(delta)
        // Only the distance the sheet actually moved is returned. At an outer anchor the clamp
        // leaves the offset unchanged, so the result is zero and the rest of the scroll goes to
        // the list.
        val moved = (state.offset ?: before) - before
        return if (orientation == Orientation.Horizontal) Offset(moved, 0f) else Offset(0f, moved)
    }

    /**
     * x comes from the high 32 bits and y from the low 32 bits, each read as a Float's raw bits.
     */
    private fun velocity(packed: Long) = Velocity(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    /**
     * Picks the axis the connection was built for and ignores the other.
     */
    private fun Velocity.toFloat() = if (orientation == Orientation.Horizontal) x else y

    private fun Offset.toFloat() = if (orientation == Orientation.Horizontal) x else y
}
