/*
 * Extends CloseableImage, so a bitmap image can go wherever a closeable one is expected.
 */
package images

import android.graphics.Bitmap

/**
 * A decoded bitmap with the rotation and EXIF orientation to show it in.
 */
interface BitmapImage : CloseableImage {

    val bitmap: Bitmap

    val rotationAngle: Int

    val exifOrientation: Int
}
