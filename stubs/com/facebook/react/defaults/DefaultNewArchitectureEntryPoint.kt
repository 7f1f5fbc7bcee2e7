// Stand-in for React Native's DefaultNewArchitectureEntryPoint.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  /**
   * Fixed at true here; React Native's starts false and is set by its load().
   */
  @JvmStatic
  val fabricEnabled: Boolean = true
}
