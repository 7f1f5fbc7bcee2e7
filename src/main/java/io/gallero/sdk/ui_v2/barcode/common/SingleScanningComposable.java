package io.gallero.sdk.ui_v2.barcode.common;

import android.os.Parcelable;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.StyledText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kind 0 expects first to be the steps' state, parcelable the use case,
                        // second the screen configuration and third the single scanning view model:
                        // the dialogs as SingleUseCaseDialogs composes them.
                        BarcodeScannerContentKt.recomposeSingleUseCaseDialogs((SingleScanningUseCaseViewModel) this.third,
                                (BarcodeScannerScreenConfiguration) this.second, 0, composer, 1);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    BackgroundStyle backgroundStyle = (BackgroundStyle) this.parcelable;
                    StyledText styledText = (StyledText) this.first;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Every other kind expects parcelable to be a BackgroundStyle, first the
                        // StyledText, second the padding and third the string to display: the
                        // camera hint's text on its background.
                        BarcodeScannerContentKt.recomposeHintText(styledText, backgroundStyle,
                                (PaddingValues) this.second, (String) this.third, composer, 1);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
