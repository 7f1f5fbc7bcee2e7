// Stand-in for react-native-screens' ScreenFragmentWrapper: l is its screen.
package w8

interface M_2 {
  fun l(): q_2
}
