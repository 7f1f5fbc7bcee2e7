// Stand-in for React Native's modal host view: a layout whose dialog, once shown, is told to its
// show listener.
package com.facebook.react.views.modal

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout

class ReactModalHostView(context: Context) : FrameLayout(context) {
  var onShowListener: DialogInterface.OnShowListener? = null

  companion object {
    @JvmStatic fun a(view: ReactModalHostView, dialog: DialogInterface) = view.onShowListener?.onShow(dialog)
  }
}
