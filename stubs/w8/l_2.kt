// Stand-in for react-native-screens' Screen.ActivityState.
package w8

enum class l_2 { INACTIVE, TRANSITIONING_OR_BELOW_TOP, ON_TOP }
