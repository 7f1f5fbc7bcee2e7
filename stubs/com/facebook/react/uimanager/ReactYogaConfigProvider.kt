// Stand-in for React Native's ReactYogaConfigProvider: a() makes the layout engine's config (Yoga is
// native: a plain object here).
package com.facebook.react.uimanager

object ReactYogaConfigProvider {
  @JvmStatic fun a(): Any = Any()
}
