// Stand-in for React Native's YogaNodePool: a() makes the pool the layout nodes are reused from.
package com.facebook.react.uimanager

import androidx.core.util.Pools

object YogaNodePool {
  @JvmStatic fun a() = Pools.SynchronizedPool<Any>(1024)
}
