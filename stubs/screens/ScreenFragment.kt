// Stand-in for react-native-screens' ScreenFragment: keeps the lifecycle events it dispatched and
// its last transition progress.
package screens

import androidx.fragment.app.Fragment

open class ScreenFragment : Fragment() {
  val dispatchedEvents = mutableListOf<LifecycleEvent>()
  var transitionProgress = 0f

  /**
   * Only records the event in the given fragment's list; react-native-screens dispatches it to
   * JavaScript as a screen event.
   */
  fun dispatchLifecycleEvent(event: LifecycleEvent, fragment: ScreenFragment) {
    fragment.dispatchedEvents.add(event)
  }

  fun dispatchTransitionProgress(progress: Float, closing: Boolean) {
    transitionProgress = progress
  }
}
