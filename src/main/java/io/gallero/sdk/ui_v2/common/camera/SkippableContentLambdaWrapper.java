package io.gallero.sdk.ui_v2.common.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.l_2;
import v0.o_2;

/**
 * Wraps composable content so that it runs unless the composer may skip the group.
 */
public final class SkippableContentLambdaWrapper implements Function2 {
    public final int kind;
    public final Function2 content;

    public SkippableContentLambdaWrapper(Function2 function, int kind) {
        this.kind = kind;
        this.content = function;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch(this.kind) {
            case 0: {
                l_2 composer = (l_2)p0;
                // run the wrapped content unless the group can be skipped
                if((((Number)p1).intValue() & 3) != 2 || !((o_2)composer).y()) {
                    // The wrapped content always gets changed flags of 0. The flags in p1 are
                    // never forwarded to it.
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    ((o_2)composer).M();
                }
                return Unit.INSTANCE;
            }
            // Kinds 0 to 2 and the default branch run identical code. kind only tells the
            // instances apart where they are created.
            case 1: {
                l_2 composer = (l_2)p0;
                if((((Number)p1).intValue() & 3) != 2 || !((o_2)composer).y()) {
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    ((o_2)composer).M();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                l_2 composer = (l_2)p0;
                if((((Number)p1).intValue() & 3) != 2 || !((o_2)composer).y()) {
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    ((o_2)composer).M();
                }
                return Unit.INSTANCE;
            }
            default: {
                l_2 composer = (l_2)p0;
                if((((Number)p1).intValue() & 3) != 2 || !((o_2)composer).y()) {
                    int changed = 0;
                    this.content.invoke(composer, changed);
                }
                else {
                    ((o_2)composer).M();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
