/*
 * Provides five shared composable lambdas, Zero to Four, that render nothing. When invoked with a
 * Composer and a flags number, they at most skip to the end of the current group and then return
 * Unit. All five kinds run identical code, so they differ only in identity. A reference comparison
 * tells them apart, but their effect on composition is the same.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ComposeEmptyLambda implements Function2 {
    /**
     * Each constant is created once, when the class is initialised, so call sites can share one
     * instance.
     */
    public static final ComposeEmptyLambda Zero = new ComposeEmptyLambda(0);
    public static final ComposeEmptyLambda One = new ComposeEmptyLambda(1);
    public static final ComposeEmptyLambda Two = new ComposeEmptyLambda(2);
    public static final ComposeEmptyLambda Three = new ComposeEmptyLambda(3);
    public static final ComposeEmptyLambda Four = new ComposeEmptyLambda(4);
    public final int kind;

    /**
     * The constructor is public, so kinds beyond 4 can be built. They take the default branch,
     * which behaves exactly like the named constants.
     */
    public ComposeEmptyLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        // Any Number works as the flags value, since only intValue is read. A null second argument
        // throws NullPointerException here.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // This checks whether the two low bits of the flags are exactly binary 10. For
                // example, 6 & 3 = 2 passes, while 3 & 3 = 3 and 0 & 3 = 0 do not. skipToGroupEnd()
                // runs only when the bits match and the composer is skipping.
                if ((intValue & 3) == 2) {
                    ComposerImpl composer = (ComposerImpl) composeScope;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1 repeats the case 0 test exactly. With flags 6 and a skipping composer it
                // skips; with flags 7 it does nothing and still returns Unit.
                if ((intValue & 3) == 2) {
                    ComposerImpl composer2 = (ComposerImpl) composeScope;
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                if ((intValue & 3) == 2) {
                    ComposerImpl composer3 = (ComposerImpl) composeScope;
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                if ((intValue & 3) == 2) {
                    ComposerImpl composer4 = (ComposerImpl) composeScope;
                    if (composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2) {
                    ComposerImpl composer5 = (ComposerImpl) composeScope;
                    if (composer5.getSkipping()) {
                        composer5.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
