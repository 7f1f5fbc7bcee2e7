/*
 * Renders the bottom sheet body for a given measured size, either as a full-screen Surface or as a
 * draggable BottomSheet. invoke takes the packed IntSize, the Composer and the changed flags, and
 * skips the body when the size is unchanged and the composer allows skipping. In the fillScreen
 * branch the caller's content is wrapped in ContentSlot and drawn inside SurfaceKt.Surface.
 * Otherwise it builds a modifier chain from the height, a remembered nested scroll connection and
 * maxSheetHeight, plus a remembered anchor function from sheetOffset and the size, and passes them
 * with the shared BottomSheetScaffoldState to GalleroScaffoldKt.BottomSheet.
 */
package io.gallero.sdk.ui_v2.common.components;

import B1.DensityScope;
import B1.IntSize;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;

import androidx.compose.foundation.gestures.Orientation;

import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import v0.ComposerCompanion;

import D0.ComposableLambda;
import D0.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import h1.CompositionLocals;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import p0.SurfaceKt;

public final class BottomSheetContentLambda implements Function3 {
    public final boolean fillScreen;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final BottomSheetScaffoldState scaffoldState;
    public final float maxSheetHeight;
    public final boolean gesturesEnabled;
    public final float sheetOffset;
    public final Function3 content;

    public BottomSheetContentLambda(boolean fillScreen, Shape shape, long containerColor, long contentColor,
            float elevation, BottomSheetScaffoldState scaffoldState, float maxSheetHeight, boolean gesturesEnabled,
            float sheetOffset, Function3 content) {
        this.fillScreen = fillScreen;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.scaffoldState = scaffoldState;
        this.maxSheetHeight = maxSheetHeight;
        this.gesturesEnabled = gesturesEnabled;
        this.sheetOffset = sheetOffset;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // The first argument is the packed IntSize; the same long is used both for the changed
        // check below and as input to AnchorOffsetFunction.
        long size = IntSize.packedValue(o);
        Composer scope = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        // The bits masked by 6 record whether the size changed; when the caller left them 0 the
        // composer is asked, storing 4 for changed or 2 for unchanged.
        if ((intValue & 6) == 0) {
            intValue |= ((Composer) scope).changed(size) ? 4 : 2;
        }
        Composer composer;
        // Skips only when the size is known unchanged and bit 16 is set: flags 16 with an
        // unchanged size give 18, and 18 & 0x13 is 18; with a changed size 20 & 0x13 is 16, so the
        // body runs.
        if ((intValue & 0x13) == 18 && (composer = (Composer) scope).getSkipping()) {
            composer.skipToGroupEnd();
        } else if (fillScreen) {
            Composer impl = (Composer) scope;
            // Each branch opens its own replace group with a distinct key so the two layouts are
            // kept apart when fillScreen flips; every start is matched by the endReplaceGroup at
            // the end of its branch.
            impl.startReplaceGroup(-1877893229);
            Modifier fillElement = androidx.compose.foundation.layout.c_2.c;
            ComposableLambda lambda = ComposableLambdas.composableLambda(-1742850797, new ContentSlot(this.content, 1),
                    impl);
            SurfaceKt.Surface(fillElement, shape, this.containerColor, contentColor, null, elevation, lambda, impl,
                    1572870, 16);
            impl.endReplaceGroup();
        } else {
            Composer impl = (Composer) scope;
            impl.startReplaceGroup(-1877382132);
            BottomSheetScaffoldState state = this.scaffoldState;
            BottomSheetState bottomSheetState = state.getBottomSheetState();
            // lower 32 bits of the packed size hold the height in pixels
            float height = DensityScope.toDp((Density) impl.consume(CompositionLocals.density), (int) (0xffffffffL & size));
            Modifier safeArea = GalleroSystemBarKt.safeContentArea(
                    androidx.compose.foundation.layout.c_2.c(Modifier.Companion, height), false, false,
                    false, false, impl, 432, 12);
            SwipeableV2State<BottomSheetValue> swipeableState = state.getBottomSheetState().getSwipeableState();
            impl.startReplaceGroup(5004770);
            // The connection is cached in the composition and rebuilt only when the swipeable
            // state instance changes, so the same object keeps handling scroll across
            // recompositions.
            boolean stateChanged = impl.changed(swipeableState);
            Object remembered = impl.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            if (stateChanged || remembered == empty) {
                remembered = new ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection(state
                        .getBottomSheetState().getSwipeableState(), Orientation.Vertical);
                impl.updateRememberedValue(remembered);
            }
            NestedScrollConnection connection = (NestedScrollConnection) remembered;
            impl.endReplaceGroup();
            // Order of the chain: nestedScroll is applied to the safe area modifier first, that
            // result is combined with 1.0F, and maxSheetHeight is applied last.
            Modifier sheetModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.b(NestedScrollModifierKt.nestedScroll(safeArea,
                            connection, null), 1.0F), maxSheetHeight);
            impl.startReplaceGroup(-1633490746);
            // Reuses the bits settled above instead of calling changed(size) again: with flags 20,
            // 20 & 0xe is 4, so the anchor function is rebuilt.
            boolean sizeChanged = (intValue & 0xe) == 4;
            float offset = this.sheetOffset;
            boolean invalid = sizeChanged | impl.changed(offset);
            Object rememberedAnchor = impl.rememberedValue();
            if (invalid || rememberedAnchor == empty) {
                // Rebuilt when the size or sheetOffset changes, or on first composition when the
                // slot still holds Empty.
                rememberedAnchor = AnchorOffsetFunction.of(offset, size);
                impl.updateRememberedValue(rememberedAnchor);
            }
            Function2 function = (Function2) rememberedAnchor;
            impl.endReplaceGroup();
            // The BottomSheet receives the same content lambda as the fill-screen branch, but
            // without the ContentSlot wrapper.
            GalleroScaffoldKt.BottomSheet(bottomSheetState, gesturesEnabled, function, shape, elevation,
                    this.containerColor, contentColor, sheetModifier, this.content, impl, 0, 0);
            // Closes the outer group opened for the sheet branch; the two inner groups were closed
            // above.
            impl.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
