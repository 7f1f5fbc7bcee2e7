/*
 * Draws an icon button: invoke skips when the low two flag bits equal 2 and the composer is
 * skipping, otherwise it wraps a BarcodeComposeLambda built with 4, the ButtonConfiguration and
 * the Painter as the icon slot and hands it, with onClick and enabled, to IconButtonKt.IconButton.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.Unit;
import D0.ComposableLambda;
import D0.ComposableLambdas;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;
import p0.IconButtonKt;
import androidx.compose.runtime.Composer;

import io.gallero.sdk.ui_v2.barcode.common.BarcodeComposeLambda;
import io.gallero.sdk.ui_v2.common.ButtonConfiguration;

import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final ButtonConfiguration configuration;
    public final Painter painter;

    public ButtonLambda(Function0 onClick, boolean enabled, ButtonConfiguration configuration,
            Painter painter) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.configuration = configuration;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer scope = (Composer) o;
        Composer composer;
        // A value of 2 in the low bits means the caller reports no change; only then may the whole
        // body be skipped.
        if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda lambda = ComposableLambdas.composableLambda(-1406767442,
                    new BarcodeComposeLambda(4, this.configuration, this.painter), scope);
            IconButtonKt.IconButton(onClick, null, enabled, lambda, scope, 24576, 10);
        }
        return Unit.INSTANCE;
    }
}
