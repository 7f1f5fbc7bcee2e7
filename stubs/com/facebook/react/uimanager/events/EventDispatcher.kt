// Stand-in for React Native's EventDispatcher: sends the events of native views to JavaScript.
package com.facebook.react.uimanager.events

interface EventDispatcher {
  fun dispatchEvent(event: Event<*>)
}
