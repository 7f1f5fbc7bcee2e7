/*
 * Bundles the arguments of one of three composable calls so the call can be repeated later as a
 * two-argument function of composer and flags. Each constructor fixes kind and stores its values
 * into shared slots: configuration and firstArgument to thirdArgument are typed loosely and hold
 * different types per kind. invoke switches on kind, casts the slots back to the types that kind's
 * constructor accepted, and forwards them with modifier, enabled, changedFlags, defaultFlags, the
 * composer and the incoming int to GalleroCameraHintKt, GalleroCommonTopBarKt or
 * BarcodeScannerViewKt, returning that call's result.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import android.os.Parcelable;

import io.gallero.sdk.ui_v2.barcode.BarcodeScannerViewKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.TopBarConfiguration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

public final class ScannerContentLambda implements Function2 {
    // 0 = camera hint, 1 = common top bar, 2 = barcode scanner view
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a BackgroundStyle, TopBarConfiguration or BarcodeScannerScreenConfiguration depending
     * on kind; invoke downcasts it per kind.
     */
    public final Parcelable configuration;
    public final boolean enabled;
    public final Object firstArgument;
    public final Object secondArgument;
    public final Object thirdArgument;
    /**
     * changedFlags and defaultFlags are fixed at construction and passed through untouched on
     * every call; the int given to invoke is forwarded separately.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind 2 constructor: the three slots hold Function1 callbacks and configuration holds a
     * BarcodeScannerScreenConfiguration.
     */
    public ScannerContentLambda(Modifier modifier, BarcodeScannerScreenConfiguration configuration, boolean enabled,
            Function1 firstArgument, Function1 secondArgument, Function1 thirdArgument, int changedFlags,
            int defaultFlags) {
        kind = 2;
        this.modifier = modifier;
        this.configuration = configuration;
        this.enabled = enabled;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only 0 and 1 are matched explicitly; any other kind, including 2, falls to the scanner
        // view branch.
        switch (kind) {
            case 0:
                {
                    BackgroundStyle background = (BackgroundStyle) this.configuration;
                    StyledText text = (StyledText) this.firstArgument;
                    PaddingValues padding = (PaddingValues) this.secondArgument;
                    Shape color = (Shape) this.thirdArgument;
                    Composer composer = (Composer) o;
                    // o1 is cast straight to Integer, so any other boxed number type would throw
                    // ClassCastException here.
                    int intValue = (Integer) o1;
                    return GalleroCameraHintKt.invokeGalleroCameraHint(modifier, enabled, background, text, padding,
                            color, changedFlags, defaultFlags, composer, intValue);
                }
            case 1:
                {
                    TopBarConfiguration topBarConfiguration = (TopBarConfiguration) this.configuration;
                    Function0 onClick = (Function0) this.firstArgument;
                    Painter painter = (Painter) this.secondArgument;
                    Function3 content = (Function3) this.thirdArgument;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return GalleroCommonTopBarKt.renderCommonTopBar(modifier, topBarConfiguration, onClick, painter,
                            enabled, content, changedFlags, defaultFlags, composer, intValue);
                }
            default:
                {
                    BarcodeScannerScreenConfiguration screenConfiguration =
                            (BarcodeScannerScreenConfiguration) this.configuration;
                    Function1 first = (Function1) this.firstArgument;
                    Function1 second = (Function1) this.secondArgument;
                    Function1 third = (Function1) this.thirdArgument;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return BarcodeScannerViewKt.invokeBarcodeScannerView(modifier, screenConfiguration, enabled, first,
                            second, third, changedFlags, defaultFlags, composer, intValue);
                }
        }
    }

    /**
     * Kind 1 constructor: the parameter order differs from the field order; firstArgument is the
     * click callback, secondArgument the Painter and thirdArgument the Function3 content.
     */
    public ScannerContentLambda(Modifier modifier, TopBarConfiguration configuration, Function0 firstArgument,
            Painter secondArgument, boolean enabled, Function3 thirdArgument, int changedFlags,
            int defaultFlags) {
        kind = 1;
        this.modifier = modifier;
        this.configuration = configuration;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.enabled = enabled;
        this.thirdArgument = thirdArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets up the kind 0 variant. configuration must be a BackgroundStyle and thirdArgument a
     * Shape, matching the casts in case 0.
     */
    public ScannerContentLambda(Modifier modifier, boolean enabled, BackgroundStyle configuration,
            StyledText firstArgument, PaddingValues secondArgument, Shape thirdArgument, int changedFlags,
            int defaultFlags) {
        kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.configuration = configuration;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
