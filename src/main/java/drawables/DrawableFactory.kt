/*
 * supportsImageType tells whether a factory handles an image; createDrawable may still return
 * null.
 */
package drawables

import android.graphics.drawable.Drawable
import images.CloseableImage

interface DrawableFactory {

    fun supportsImageType(image: CloseableImage): Boolean

    fun createDrawable(image: CloseableImage): Drawable?
}
