/*
 * Assembles the scaffold layout: invoke turns the optional sheet content into a
 * BottomSheetContentLambda-backed composable, wraps backgroundContent together with the scaffold
 * state, remembers an offset callback, and forwards these with the top bar, main content, overlay
 * and layout values to GalleroScaffoldKt.GalleroScaffoldLayout. The sheet settings (shape, colors,
 * elevation, gestures, sheetOffset, fillScreen, maxSheetHeight) are copied into the sheet lambda,
 * while maxSheetHeight, fillScreen, shape and the BottomSheetState also go straight to the layout.
 * One scaffoldState instance is shared by the sheet, the background wrapper, the offset callback
 * and the layout.
 */
package io.gallero.sdk.ui_v2.common.components;

import io.gallero.sdk.ui_v2.barcode.common.BarcodeComposeLambda;

import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import v0.ComposerCompanion;

import D0.ComposableLambda;
import D0.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

public final class ScaffoldLayoutLambda implements Function2 {
    public final Function3 sheetContent;
    public final BottomSheetScaffoldState scaffoldState;
    public final Function2 topBar;
    public final Function3 content;
    public final Function2 overlay;
    public final float maxSheetHeight;
    public final boolean fillScreen;
    public final float paddingTop;
    public final float paddingBottom;
    public final float spacing;
    public final int layoutFlags;
    public final float initialOffset;
    public final Shape shape;
    public final boolean edgeToEdge;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final boolean gesturesEnabled;
    public final float sheetOffset;
    public final Function3 backgroundContent;

    public ScaffoldLayoutLambda(Function3 sheetContent, BottomSheetScaffoldState scaffoldState,
            Function2 topBar, Function3 content, Function2 overlay, float maxSheetHeight, boolean fillScreen,
            float paddingTop, float paddingBottom, float spacing, int layoutFlags, float initialOffset, Shape shape,
            boolean edgeToEdge, long containerColor, long contentColor, float elevation, boolean gesturesEnabled,
            float sheetOffset, Function3 backgroundContent) {
        this.sheetContent = sheetContent;
        this.scaffoldState = scaffoldState;
        this.topBar = topBar;
        this.content = content;
        this.overlay = overlay;
        this.maxSheetHeight = maxSheetHeight;
        this.fillScreen = fillScreen;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.spacing = spacing;
        this.layoutFlags = layoutFlags;
        this.initialOffset = initialOffset;
        this.shape = shape;
        this.edgeToEdge = edgeToEdge;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.gesturesEnabled = gesturesEnabled;
        this.sheetOffset = sheetOffset;
        this.backgroundContent = backgroundContent;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer scope = (Composer) o;
        Composer composer;
        if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Composer impl = (Composer) scope;
            impl.startReplaceGroup(-1837447026);
            Function3 sheet = sheetContent;
            ComposableLambda sheetLambda;
            // With no sheetContent no sheet lambda is made and null goes to the layout in the
            // sheet slot.
            if (sheet != null) {
                boolean gestures = gesturesEnabled;
                float offset = sheetOffset;
                boolean fill = this.fillScreen;
                Shape sheetShape = this.shape;
                long container = this.containerColor;
                long contentCol = contentColor;
                float sheetElevation = elevation;
                BottomSheetScaffoldState state = this.scaffoldState;
                float maxHeight = this.maxSheetHeight;
                // A new BottomSheetContentLambda is built on each run of this branch and handed to
                // composableLambda with a fixed key and the composer.
                sheetLambda = ComposableLambdas.composableLambda(1939599612, new BottomSheetContentLambda(fill,
                        sheetShape, container, contentCol, sheetElevation, state, maxHeight, gestures, offset, sheet),
                        impl);
            } else {
                sheetLambda = null;
            }
            impl.endReplaceGroup();
            BottomSheetScaffoldState state = this.scaffoldState;
            BottomSheetState bottomSheetState = state.getBottomSheetState();
            Function3 background = backgroundContent;
            // backgroundContent is passed along even when null; BarcodeComposeLambda receives it
            // together with the scaffold state.
            ComposableLambda backgroundLambda = ComposableLambdas.composableLambda(-1538360624,
                    new BarcodeComposeLambda(5, background, state), impl);
            impl.startReplaceGroup(-1633490746);
            // The callback is rebuilt only when the state object or initialOffset changes, or when
            // nothing has been stored yet.
            boolean stateChanged = impl.changed(state);
            float offset = this.initialOffset;
            boolean invalid = stateChanged | impl.changed(offset);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == ComposerCompanion.Empty) {
                remembered = new BottomSheetOffsetAction(state, offset);
                impl.updateRememberedValue(remembered);
            }
            Function0 offsetCallback = (Function0) remembered;
            impl.endReplaceGroup();
            // initialOffset reaches the layout only through the remembered callback, while
            // sheetOffset goes only to the sheet lambda; paddingTop, paddingBottom, spacing and
            // layoutFlags are forwarded unchanged.
            GalleroScaffoldKt.GalleroScaffoldLayout(topBar, content, sheetLambda, overlay,
                    backgroundLambda, this.maxSheetHeight, this.fillScreen, paddingTop, paddingBottom, this.spacing,
                    layoutFlags, offsetCallback, bottomSheetState, this.shape, edgeToEdge, impl, 24576, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
