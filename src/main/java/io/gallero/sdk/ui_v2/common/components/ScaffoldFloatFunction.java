/*
 * Turns a fixed float into a function over a Density and a float, for use wherever a Function2 is
 * expected.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

/**
 * Threshold function taking (Density, Float) and returning a boxed Float. Kind 0 uses
 * thresholdFromDensity and any other kind uses thresholdFromDistance.
 */
public final class ScaffoldFloatFunction implements Function2 {
    public final int kind;
    public final float value;

    public ScaffoldFloatFunction(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Density density = (Density) obj;
        // The second argument must be a boxed Float. The computed float is boxed again with
        // Float.valueOf before being returned.
        float floatValue = ((Float) obj2).floatValue();
        float result;
        switch (i) {
            case 0:
                // Both branches receive the captured value first, then the density and the
                // call-time float, so only the helper differs between kinds.
                result = GalleroScaffoldKt.thresholdFromDensity(this.value, density, floatValue);
                break;
            default:
                result = GalleroScaffoldKt.thresholdFromDistance(this.value, density, floatValue);
                break;
        }
        return Float.valueOf(result);
    }
}
