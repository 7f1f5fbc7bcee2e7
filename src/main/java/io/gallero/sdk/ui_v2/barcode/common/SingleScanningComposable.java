package io.gallero.sdk.ui_v2.barcode.common;

import android.os.Parcelable;

import androidx.compose.foundation.layout.a_2;

import base.Unit;

import composelambdas.ComposableLambdas;

import geometry.Density;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme;
import io.gallero.sdk.ui_v2.common.theme.GalleroThemeKt;
import io.gallero.sdk.ui_v2.common.theme.GalleroTypographyKt;

import kotlin.jvm.functions.Function2;

import material.TextComposables;

import modifiers.Modifier;
import modifiers.ModifierCompanion;

import runtime.ComposeScope;
import runtime.Composer;
import runtime.CompositionLocal;
import runtime.StateHolder;

import style.TextAlign;

import text.TextStyle;

/**
 * Kind 0 renders the dialogs around the single scanning content; any other kind renders the styled text
 * with padding derived from the background stroke width.
 */
public final class SingleScanningComposable implements Function2 {

    /**
     * Selects the branch in invoke. What first, parcelable, second and third must hold depends on
     * this value.
     */
    public final int kind;
    public final Object first;
    public final Parcelable parcelable;
    public final Object second;
    public final Object third;

    public SingleScanningComposable(Object first, Parcelable parcelable, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.parcelable = parcelable;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    ComposeScope composeScope = (ComposeScope) obj;
                    Composer composer;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composer = (Composer) composeScope).isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kind 0 expects first to be a StateHolder, parcelable a
                        // SingleScanningMode, second the screen configuration and third the single
                        // scanning view model. Any other types fail with ClassCastException.
                        com.bumptech.glide.c_2.b(((StateHolder) this.first).getValue(), null, null, null, null, null,
                                ComposableLambdas.composableLambda(-2055447879,
                                        new SingleScanningContent((SingleScanningMode) this.parcelable,
                                                (BarcodeScannerScreenConfiguration) this.second,
                                                (SingleScanningUseCaseViewModel) this.third), composeScope),
                                composeScope, 1572864);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every other kind expects parcelable to be a BackgroundStyle, first the
                    // StyledText, second a Density and third the string to display.
                    ComposeScope composeScope2 = (ComposeScope) obj;
                    int intValue = ((Number) obj2).intValue();
                    BackgroundStyle backgroundStyle = (BackgroundStyle) this.parcelable;
                    StyledText styledText = (StyledText) this.first;
                    Composer composer4;
                    if ((intValue & 3) == 2 && (composer4 = (Composer) composeScope2).isSkipping()) {
                        composer4.skipToGroupEnd();
                    } else if (styledText.getVisible()) {
                        // Reached only when the styled text is visible; hidden text emits nothing.
                        // Padding grows with the stroke width: a stroke of 2 gives 10 horizontal
                        // and 6 vertical.
                        float horizontal = (float) backgroundStyle.getStrokeWidth() + 8;
                        float vertical = (float) backgroundStyle.getStrokeWidth() + 4;
                        Modifier modifier = androidx.compose.foundation.layout.c_2.m(a_2.h(a_2.j(ModifierCompanion.INSTANCE, horizontal, vertical), (Density) this.second), 2);
                        CompositionLocal localGalleroTheme = GalleroThemeKt.getLocalGalleroTheme();
                        Composer composer = (Composer) composeScope2;
                        // Starts from body2 of the current theme's typography, takes the styled
                        // text's colour, then applies the styled text's shadow.
                        TextStyle textStyle = GalleroTypographyKt.withShadow(TextStyle.copy(((GalleroTheme) composer.consume(localGalleroTheme)).getTypography().getBody2(), styledText.getColor().colorOrPalette_WaAFU9c(composer, 0), 0L, null, null, 0L, null, 0L, null, 16777214), styledText, composer, 0);
                        TextComposables.text((String) this.third, modifier, 0L, 0L, null, null, null, 0L, new TextAlign(3), 0L, 2, false, 0, 0, null, textStyle, composer, 0, 48, 62972);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
