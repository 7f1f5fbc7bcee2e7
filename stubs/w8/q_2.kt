// Stand-in for react-native-screens' Screen, the native view of one screen, under the shrinker's
// names: H is whether it is being removed, b ends its removal transition; activityState says
// whether it is active.
package w8

import android.content.Context
import android.view.ViewGroup
import com.facebook.react.uimanager.events.EventDispatcher

open class q_2(context: Context) : ViewGroup(context) {
  var reactEventDispatcher: EventDispatcher? = null

  @JvmField var H = false

  var activityState: l_2? = null

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

  companion object {
    /** The views that were kept on screen while it animated out are let go. */
    @JvmStatic
    fun b(screen: q_2) {
      screen.clearDisappearingChildren()
    }
  }
}
