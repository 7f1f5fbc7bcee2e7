// Stand-in for React Native's DebugCorePackage: b() gives the infos of its debug modules, none
// here (the debug tools are native).
package com.facebook.react

object DebugCorePackage {
  @JvmStatic fun b(): Map<String, Any> = emptyMap()
}
