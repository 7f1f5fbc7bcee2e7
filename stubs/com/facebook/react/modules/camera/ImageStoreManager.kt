// Stand-in for React Native's ImageStoreManager: a(..) reads the image a URI names and hands its
// bytes, Base64-encoded, to the success callback, or the failure's message to the error callback.
package com.facebook.react.modules.camera

import android.net.Uri
import android.util.Base64
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext

class ImageStoreManager(private val context: ReactApplicationContext) {
  companion object {
    /**
     * Reads on the caller's thread; React Native's reads in the background.
     */
    @JvmStatic fun a(module: ImageStoreManager, uri: String, success: Callback, error: Callback) {
      try {
        val bytes = module.context.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }
        success.invoke(Base64.encodeToString(bytes, Base64.NO_WRAP))
      } catch (e: Exception) {
        error.invoke(e.message)
      }
    }
  }
}
