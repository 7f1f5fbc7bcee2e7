/*
 * Crops, rotates and mirrors images through one path. transform decodes the ImageRef to a Bitmap,
 * applies a bitmap-to-bitmap step and wraps the result in a new ImageRef; a decoding failure is
 * passed straight through. Rotation and mirroring share transformed, which redraws the whole
 * bitmap through a Matrix.
 */
package io.gallero.sdk.imagemanipulation

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.common.Result
import io.gallero.sdk.image.ImageOrigin
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.ImageRotation

/**
 * The scanner SDK's image manipulator: each operation makes a new image of the one it is given.
 */
class GalleroSdkImageManipulator {
    companion object {
        /** The part of [image] inside [rect], in the image's pixels (cut to the image). */
        @JvmStatic
        fun crop(manipulator: GalleroSdkImageManipulator, image: ImageRef, rect: RectF): Result<ImageRef> =
            transform(image) { bitmap ->
                val bounds = Rect().also { RectF(rect).apply { intersect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()) }.round(it) }
                // bounds is the rect cut to the bitmap and rounded edge by edge. For a 100×100
                // image, (10.4, 20.6, 150, 80) becomes (10, 21, 100, 80), so the copy is 90×59.
                Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height())
            }

        /** [image] turned clockwise by [rotation]. */
        @JvmStatic
        fun rotate(manipulator: GalleroSdkImageManipulator, image: ImageRef, rotation: ImageRotation): Result<ImageRef> =
            transform(image) { it.transformed(Matrix().apply { postRotate(rotation.degrees.toFloat()) }) }

        /** [image] made upright, its pixels starting at [origin]. */
        @JvmStatic
        fun makeUpright(manipulator: GalleroSdkImageManipulator, image: ImageRef, origin: ImageOrigin): Result<ImageRef> =
            transform(image) { it.transformed(Matrix().apply { postScale(origin.scaleX, origin.scaleY) }) }

        /**
         * createBitmap shifts the transformed bounds back to the origin, so a 90° turn of a 100×50
         * image yields 50×100. filter=true smooths the resampling.
         */
        private fun Bitmap.transformed(matrix: Matrix) = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

        private fun transform(image: ImageRef, block: (Bitmap) -> Bitmap): Result<ImageRef> =
            when (val bitmap = image.toBitmap()) {
                is Result.Failure -> bitmap
                is Result.Success -> Result.Success(ImageRef.fromBitmap(block(bitmap.data)))
            }
    }
}
