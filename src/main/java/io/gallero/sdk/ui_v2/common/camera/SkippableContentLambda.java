/*
 * Composable content that emits nothing. When the low two bits of the changed flags equal 2 and
 * the composer allows skipping, it skips to the group end; otherwise it returns at once.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SkippableContentLambda implements Function2 {
    /**
     * Both shared instances run the same check, and kind only selects between identical branches.
     */
    public static final SkippableContentLambda plainInstance = new SkippableContentLambda(0);
    public static final SkippableContentLambda alternateInstance = new SkippableContentLambda(1);
    public final int kind;

    public SkippableContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer)p0;
                // skip the group when nothing changed and skipping is allowed
                if((((Number)p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)p0;
                if((((Number)p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
