// Stand-in for React Native's feature flags (its native runtime isn't here): a() gives the
// accessor of the flags' values, which is the object itself.
package com.facebook.react.internal.featureflags

object ReactNativeFeatureFlags {
  @JvmStatic fun a(): Any = this
}
