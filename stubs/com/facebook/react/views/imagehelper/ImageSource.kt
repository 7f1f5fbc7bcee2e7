// Stand-in for React Native's ImageSource: the uri of an image's source string.
package com.facebook.react.views.imagehelper

import android.content.Context
import android.net.Uri

class ImageSource(context: Context, source: String?) {
  val uri: Uri = Uri.parse(source ?: "")
}
