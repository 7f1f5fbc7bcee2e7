// Stand-in for react-native-screens' ScreenStackFragmentWrapper: a fragment wrapper of a stack.
package w8

interface D_2 : M_2
