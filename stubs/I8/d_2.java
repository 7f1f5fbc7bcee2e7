// Stand-in for react-native-screens' ScreenDummyLayoutHelper.Companion (a React Native module),
// under the shrinker's name.
package I8;

public final class d_2 {
}
