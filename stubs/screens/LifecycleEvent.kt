// Stand-in for react-native-screens' lifecycle events of a screen.
package screens

enum class LifecycleEvent { WILL_APPEAR, DID_APPEAR, WILL_DISAPPEAR, DID_DISAPPEAR }
