// Stand-in for react-native-worklets' message queue thread (a React Native module): a is its
// exception handler, which fails the thread with the exception.
package com.swmansion.worklets

object WorkletsMessageQueueThreadBase {
  @JvmStatic
  fun a(e: Exception) {
    throw RuntimeException(e)
  }
}
