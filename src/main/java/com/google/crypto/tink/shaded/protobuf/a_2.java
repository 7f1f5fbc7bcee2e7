/*
 * i returns a new StringBuilder holding three strings, and a null string appends as "null". d
 * scales a − b by fraction and adds e.
 */
package com.google.crypto.tink.shaded.protobuf;

public class a_2 {

    public static StringBuilder i(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** Linear interpolation of the shimmer's offset: (a - b) * fraction + e. */
    public static float d(float a, float b, float fraction, float e) {
        // With e equal to b, this runs from b at fraction 0 to a at fraction 1. For example, a 10,
        // b 2 and fraction 0.5 give 6.
        return (a - b) * fraction + e;
    }
}
