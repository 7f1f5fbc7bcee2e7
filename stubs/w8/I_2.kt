// Stand-in for react-native-screens' ScreenStack: j holds its fragment wrappers, bottom first.
package w8

open class I_2 {
  @JvmField val j: MutableList<D_2> = ArrayList()
}
