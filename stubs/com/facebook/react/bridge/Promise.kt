// Stand-in for React Native's Promise: what a native method settles for its JavaScript caller.
package com.facebook.react.bridge

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, throwable: Throwable?)
}
