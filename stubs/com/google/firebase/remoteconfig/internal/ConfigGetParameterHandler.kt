// Stand-in for Firebase Remote Config's ConfigGetParameterHandler: tells listeners which
// parameter was read from which config.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.common.util.BiConsumer

class ConfigGetParameterHandler {
  companion object {
    /** The lambda body the shrinker named a: the listener hears the key and its config. */
    @JvmStatic
    fun a(listener: BiConsumer<String, ConfigContainer>, key: String, container: ConfigContainer) {
      listener.accept(key, container)
    }
  }
}
