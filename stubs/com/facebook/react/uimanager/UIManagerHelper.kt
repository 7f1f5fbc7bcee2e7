// Stand-in for React Native's UIManagerHelper: finds the surface of a view, and the dispatcher of
// the events a view sends. The dispatcher here hands each event to the React context's event
// emitter at once (React Native batches them per frame).
package com.facebook.react.uimanager

import android.view.View
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.uimanager.events.RCTEventEmitter

object UIManagerHelper {
  /**
   * Never null here; React Native's gives null when no UI manager serves the tag.
   */
  @JvmStatic
  fun getEventDispatcherForReactTag(context: ReactContext, reactTag: Int): EventDispatcher? =
      object : EventDispatcher {
        override fun dispatchEvent(event: Event<*>) {
          event.dispatch(context.getJSModule(RCTEventEmitter::class.java))
        }
      }

  @JvmStatic
  fun getSurfaceId(view: View): Int = (view.context as? ThemedReactContext)?.surfaceId ?: -1
}
