// Stand-in for React Native's PromiseImpl: the promise the bridge hands a native method; it keeps
// how it was settled, where JavaScript would receive it.
package com.facebook.react.bridge

class PromiseImpl : Promise {
  var isSettled = false
    private set
  var value: Any? = null
    private set
  var rejectCode: String? = null
    private set
  var error: Throwable? = null
    private set

  /**
   * Later calls overwrite the kept result here; React Native's PromiseImpl ignores every call
   * after the first.
   */
  override fun resolve(value: Any?) {
    settle()
    this.value = value
  }

  override fun reject(code: String, throwable: Throwable?) {
    settle()
    rejectCode = code
    error = throwable
  }

  private fun settle() {
    isSettled = true
  }
}
