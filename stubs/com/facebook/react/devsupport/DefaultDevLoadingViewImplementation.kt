// Stand-in for React Native's development loading view (its dev tools are native): it keeps the
// message it shows and its colours.
package com.facebook.react.devsupport

class DefaultDevLoadingViewImplementation {
  var message: String? = null
  var textColor: Int? = null
  var backgroundColor: Int? = null

  companion object {
    @JvmStatic fun a(textColor: Int?, backgroundColor: Int?, view: DefaultDevLoadingViewImplementation, message: String?) {
      view.textColor = textColor
      view.backgroundColor = backgroundColor
      view.message = message
    }
  }
}
