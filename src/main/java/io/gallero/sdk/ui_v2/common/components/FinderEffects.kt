/*
 * Kotlin entry points for the finder overlay's four effects. Each one constructs the effect object
 * of the same name, passing density and layout direction through B1.b_2 and B1.l_2 and a null last
 * argument. It then calls invokeSuspend(Unit) at once, so the whole body finishes before the entry
 * point returns. The remaining top-level functions are helpers those bodies call back into: the
 * preferred sizes, the paddings as pixel insets, and the constraint bounds. The JvmName annotation
 * fixes FinderEffectsKt as the JVM class that Java callers reach these functions through.
 */
@file:JvmName("FinderEffectsKt")

package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import io.gallero.sdk.ui.camera.FinderCoreMath

/*
 * The finder overlay's effects as its content calls them: each runs its hand-compiled body
 * (a suspend block that never suspends) at once, with the values that body takes.
 */

fun ApplyFinderRecalculateDelegate(math: FinderCoreMath, source: MutableState<Insets>) {
    // The body runs synchronously on the calling thread and its return value is dropped, so math
    // has been updated before this function returns.
    ApplyFinderRecalculateDelegate(math, source, null).invokeSuspend(Unit)
}

fun UpdateFinderMeasuredSize(math: FinderCoreMath, scope: BoxWithConstraintsScope) {
    UpdateFinderMeasuredSize(math, f0.v_2(scope), null).invokeSuspend(Unit)
}

fun ApplyFinderConfiguration(
    math: FinderCoreMath,
    density: Density,
    configuration: IFinderConfiguration,
    layoutDirection: LayoutDirection,
) {
    ApplyFinderConfiguration(math, B1.b_2(density), configuration, B1.l_2(layoutDirection), null).invokeSuspend(Unit)
}

fun ApplySafeAreaInsets(
    math: FinderCoreMath,
    density: Density,
    configuration: IFinderConfiguration,
    layoutDirection: LayoutDirection,
) {
    // Takes the same inputs as ApplyFinderConfiguration; the two differ only in the body they
    // construct.
    ApplySafeAreaInsets(math, B1.b_2(density), configuration, B1.l_2(layoutDirection), null).invokeSuspend(Unit)
}

/** The configuration's maximum finder width, boxed for the Java bodies; null for none. */
fun preferredMaxWidth(configuration: IFinderConfiguration): B1.e_2? = configuration.preferredMaxWidth?.let { B1.e_2(it.value) }

/**
 * Works like preferredMaxWidth, but for height: a missing limit stays null rather than becoming
 * zero.
 */
fun preferredMaxHeight(configuration: IFinderConfiguration): B1.e_2? = configuration.preferredMaxHeight?.let { B1.e_2(it.value) }

/** The paddings in whole pixels, left and right resolved for the layout direction. */
fun insetsPx(padding: PaddingValues, density: B1.b_2, layoutDirection: B1.l_2): Insets = Insets.of(
    density.a0(padding.calculateLeftPadding(layoutDirection.direction).value).toInt(),
    density.a0(padding.calculateTopPadding().value).toInt(),
    density.a0(padding.calculateRightPadding(layoutDirection.direction).value).toInt(),
    density.a0(padding.calculateBottomPadding().value).toInt(),
)

/**
 * This is the largest width the incoming constraints allow, in pixels; when the width is unbounded
 * it is Constraints.Infinity.
 */
fun maxWidth(scope: f0.u_2): Int = scope.constraints.maxWidth

/**
 * This is the largest height the incoming constraints allow, in pixels, or Constraints.Infinity
 * when the height is unbounded.
 */
fun maxHeight(scope: f0.u_2): Int = scope.constraints.maxHeight
