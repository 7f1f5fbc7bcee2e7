/*
 * Wraps another composable lambda so that it runs only when recomposition cannot be skipped. If
 * the low two bits of the changed flags equal 2 and the composer is skipping, the wrapper jumps to
 * the group end; otherwise it calls the wrapped content. All four kinds follow this same logic.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SkippableContentLambdaWrapper implements Function2 {
    public final int kind;
    /**
     * The wrapped lambda is invoked with the same Composer the wrapper received.
     */
    public final Function2 content;

    public SkippableContentLambdaWrapper(Function2 function, int kind) {
        this.kind = kind;
        this.content = function;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer)p0;
                // run the wrapped content unless the group can be skipped
                if((((Number)p1).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passing 0 as the changed flags gives the content no information about which
                    // inputs changed, so it has to work out for itself whether to skip.
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)p0;
                // For example, changed = 2 with skipping on skips the group, while changed = 2
                // with skipping off, or changed = 3, runs the content.
                if((((Number)p1).intValue() & 3) != 2 || !composer.getSkipping()) {
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)p0;
                if((((Number)p1).intValue() & 3) != 2 || !composer.getSkipping()) {
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)p0;
                if((((Number)p1).intValue() & 3) != 2 || !composer.getSkipping()) {
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
