package com.google.crypto.tink.shaded.protobuf;

public class a_2 {

    public static StringBuilder i(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** (first - second) * third + fourth, for the line coefficients of PolygonViewHelper. */
    public static double d(float first, float second, float third, float fourth) {
        return (first - second) * third + fourth;
    }
}
