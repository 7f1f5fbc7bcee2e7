// Stand-in for react-native-svg's image subscriber (a React Native module): once Fresco has the
// bitmap, the image is no longer loading and is drawn again.
package com.horcrux.svg

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

class SvgImageSubscriber(private val image: SvgImage) : BaseBitmapDataSubscriber() {
  override fun onNewResultImpl(bitmap: Bitmap?) {
    image.loading.set(false)
    image.invalidate()
  }

  override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
    image.loading.set(false)
  }
}
