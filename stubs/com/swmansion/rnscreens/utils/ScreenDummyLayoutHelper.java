// Stand-in for react-native-screens' ScreenDummyLayoutHelper (a React Native module): o is its
// companion.
package com.swmansion.rnscreens.utils;

public final class ScreenDummyLayoutHelper {
    public static final I8.d_2 o = new I8.d_2();
}
