// Stand-in for react-native-screens' ScreenStackFragment: l is its screen.
package w8

open class C_2(private val screen: q_2) : D_2 {
  override fun l(): q_2 = screen
}
