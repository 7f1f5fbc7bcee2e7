/*
 * Draws an SVG image element from a bitmap obtained through an image pipeline. draw uses the
 * loading flag as a gate. On a memory-cache hit it draws the cached bitmap at once through
 * drawBitmap. On a miss it sets loading and starts an asynchronous fetch with an
 * SvgImageSubscriber. drawBitmap fits the image bounds into rect, clips to getPath and any clip
 * path, draws, and records the drawn area as the client rect.
 */
package com.horcrux.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper

import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.imagehelper.ImageSource

import java.util.concurrent.atomic.AtomicBoolean

class SvgImage(context: ThemedReactContext) : RenderableView(context) {
    var xLength: SVGLength? = null
    var yLength: SVGLength? = null
    var widthLength: SVGLength? = null
    var heightLength: SVGLength? = null
    var uri: String? = null
    var imageWidth = 0
    var imageHeight = 0
    var align: String? = null
    var meetOrSlice = 0
    /**
     * While true, draw does nothing; draw sets it just before starting an asynchronous fetch, so
     * later draws don't start another.
     */
    val loading = AtomicBoolean()

    fun drawBitmap(canvas: Canvas, paint: Paint?, bitmap: Bitmap, opacity: Float) {
        // If either intrinsic size is still zero, both are taken from this bitmap; once both are
        // nonzero, later bitmaps don't change them.
        if (imageWidth == 0 || imageHeight == 0) {
            imageWidth = bitmap.width
            imageHeight = bitmap.height
        }
        val rect = this.rect
        val vbRect = RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        // vbRect starts as the image bounds in image pixels; mapping it in place through the
        // returned matrix turns it into the destination rectangle for the draw.
        val transform = com.bumptech.glide.c_2.viewBoxTransform(vbRect, rect, align, meetOrSlice)
        transform.mapRect(vbRect)
        val path = getPath(canvas, paint)
        canvas.clipPath(path)
        val clip = getClipPath(canvas, paint)
        if (clip != null) {
            canvas.clipPath(clip)
        }
        val bitmapPaint = Paint()
        // Opacity in 0..1 becomes an alpha in 0..255 by truncation, so 0.5 gives 127.
        bitmapPaint.alpha = (255f * opacity).toInt()
        canvas.drawBitmap(bitmap, null, vbRect, bitmapPaint)
        // vbRect is mapped by mCTM only after the draw, because the draw uses the unmapped
        // rectangle while the client rect takes the mapped one.
        mCTM.mapRect(vbRect)
        setClientRect(vbRect)
    }

    val rect: RectF
        get() {
            val x = relativeOnWidth(xLength)
            val y = relativeOnHeight(yLength)
            var width = relativeOnWidth(widthLength)
            var height = relativeOnHeight(heightLength)
            // A zero width or height falls back to the intrinsic size times mScale, so imageWidth
            // 100 with mScale 2 gives 200.
            if (width == 0.0) {
                width = (imageWidth * mScale).toDouble()
            }
            if (height == 0.0) {
                height = (imageHeight * mScale).toDouble()
            }
            return RectF(
                x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat()
            )
        }

    override fun draw(canvas: Canvas, paint: Paint?, opacity: Float) {
        if (!loading.get()) {
            val pipeline = Q5.a_2.f()
            val uri = ImageSource(mContext, this.uri).uri
            val imageRequest = ImageRequest.fromUri(uri)
            // Draw right away only when the bitmap is already in the memory cache
            val inMemoryCache =
                if (imageRequest == null) {
                    false
                } else {
                    val cacheKey = pipeline.h.g(imageRequest, null)
                    val cachedImage = pipeline.f.get(cacheKey)
                    try {
                        // The try's value is this check's result, and the finally step runs even
                        // when the check throws.
                        F5.b_2.C(cachedImage)
                    } finally {
                        F5.b_2.r(cachedImage)
                    }
                }
            if (inMemoryCache) {
                val imageOpacity = opacity * mOpacity
                // Requesting at BITMAP_MEMORY_CACHE level limits this fetch to the memory cache,
                // so no disk or network fetch is started here.
                val dataSource = pipeline.b(imageRequest!!, mContext, ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE, null, null)
                try {
                    val result = dataSource.result as F5.b_2<*>?
                    if (result != null) {
                        try {
                            val closeableImage = result.x() as p6.b_2?
                            if (closeableImage is p6.c_2) {
                                val bitmap = (closeableImage as p6.e_2).e
                                if (bitmap != null) {
                                    drawBitmap(canvas, paint, bitmap, imageOpacity)
                                }
                            }
                        } catch (e: Exception) {
                            throw IllegalStateException(e)
                        } finally {
                            result.close()
                        }
                    }
                    // Returning inside the try still runs the finally, which closes dataSource.
                    return
                } catch (e: Exception) {
                    // Exceptions from reading or drawing, including the one already wrapped by the
                    // inner catch, are rethrown wrapped in IllegalStateException.
                    throw IllegalStateException(e)
                } finally {
                    dataSource.close()
                }
            } else {
                loading.set(true)
                val dataSource = pipeline.a(imageRequest, mContext)
                val myCallback = SvgImageSubscriber(this)
                // The handler-backed instance is created on the first miss and reused by later
                // ones.
                if (z5.d_2.b == null) {
                    z5.d_2.b = z5.d_2(Handler(Looper.getMainLooper()))
                }
                dataSource.k(myCallback, z5.d_2.b)
            }
        }
    }

    override fun getPath(canvas: Canvas, paint: Paint?): Path {
        // Every call replaces mPath with a new clockwise rectangle path from rect; drawBitmap
        // clips to it.
        mPath = Path()
        mPath.addRect(rect, Path.Direction.CW)
        return mPath
    }
}
