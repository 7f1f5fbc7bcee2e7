// Stand-in for the scanner SDK's native image store: the images live here as encoded bytes and
// Bitmaps, known by a unique UUID and kept while a strong or a serialized reference holds them.
// An ImageRef object is one strong reference; closing it lets the image go once no reference is
// left. Decoding and encoding go through Android's BitmapFactory and Bitmap.compress. A parcel
// carries the UUID: the reference read back from it is a new strong reference to the same image.
package io.gallero.sdk.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.utils.RefCountedObjectProfile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

enum class PathLoadMode { EAGER, LAZY }

enum class BufferLoadMode { EAGER, LAZY }

/** EAGER decodes the file when the reference is made, LAZY when the pixels are first needed. */
data class PathImageLoadOptions(val loadMode: PathLoadMode = PathLoadMode.EAGER)

data class BufferImageLoadOptions(val loadMode: BufferLoadMode = BufferLoadMode.EAGER)

enum class ImageFormat(val compressFormat: Bitmap.CompressFormat) {
    JPEG(Bitmap.CompressFormat.JPEG),
    PNG(Bitmap.CompressFormat.PNG)
}

data class EncodeImageOptions(val format: ImageFormat = ImageFormat.JPEG, val quality: Int = 90)

class ImageRef(val uniqueUUID: String, copyingReference: Boolean = true) : AutoCloseable, Parcelable {
    private val image = CREATOR.image(uniqueUUID).also { if (copyingReference) synchronized(CREATOR) { it.strong++ } }
    private var closed = false

    class Info(val width: Int, val height: Int, val hibernated: Boolean) {
        fun toJson(): JSONObject = JSONObject().put("width", width).put("height", height).put("hibernated", hibernated)
    }

    fun info(): Result<Info> = runCatching {
        image.bitmap?.let { return@runCatching Info(it.width, it.height, false) }
        val bytes = image.encodedBytes()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        Info(bounds.outWidth, bounds.outHeight, image.encoded == null)
    }

    fun toBitmap(): io.gallero.common.Result<Bitmap> = runCatching { image.bitmap() }
        .fold({ io.gallero.common.Result.Success(it) }, { io.gallero.common.Result.UnknownError(it.message ?: "Unknown error") })

    fun encodeImage(options: EncodeImageOptions = EncodeImageOptions()): Result<ByteArray> = runCatching {
        ByteArrayOutputStream().also { image.bitmap().compress(options.format.compressFormat, options.quality, it) }.toByteArray()
    }

    fun saveImage(path: String, options: EncodeImageOptions): Result<Unit> =
        encodeImage(options).mapCatching { File(path).writeBytes(it) }

    /** A serialized reference to the image: its UUID, which keeps the image until it is released. */
    fun serialize(): String = CREATOR.acquireSerializedReference(uniqueUUID)

    /** Frees the pixels: the image is kept encoded in a file until it is needed again. */
    fun hibernate() = synchronized(CREATOR) {
        if (image.file == null) {
            image.file = File.createTempFile("imageref-$uniqueUUID", ".img").apply { writeBytes(image.encodedBytes()) }
        }
        image.bitmap = null
        image.encoded = null
    }

    /** Takes the image out of the store, whatever references are left. */
    fun clear() = CREATOR.remove(uniqueUUID)

    override fun close() = synchronized(CREATOR) {
        if (!closed) {
            closed = true
            image.strong--
            CREATOR.releaseIfUnused(image)
        }
    }

    internal class Image(val uuid: String, var encoded: ByteArray?, var bitmap: Bitmap?) {
        val created = System.currentTimeMillis()
        var file: File? = null
        var strong = 1
        var serialized = 0

        fun encodedBytes(): ByteArray = encoded ?: file?.readBytes()
            ?: ByteArrayOutputStream().also { bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

        fun bitmap(): Bitmap = synchronized(CREATOR) {
            bitmap ?: encodedBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.also { bitmap = it } ?: throw IllegalStateException("The image $uuid can't be decoded")
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(uniqueUUID)

    companion object CREATOR : Parcelable.Creator<ImageRef> {
        override fun createFromParcel(source: Parcel) = ImageRef(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ImageRef>(size)

        private val images = LinkedHashMap<String, Image>()

        internal fun image(uuid: String): Image = synchronized(this) {
            images[uuid] ?: throw IllegalArgumentException("No image with the unique UUID $uuid")
        }

        @JvmStatic
        @JvmOverloads
        fun fromPath(path: String, options: PathImageLoadOptions = PathImageLoadOptions()): ImageRef {
            val file = File(path)
            if (!file.isFile) throw FileNotFoundException(path)
            return add(file.readBytes(), options.loadMode == PathLoadMode.EAGER)
        }

        @JvmStatic
        fun fromEncodedBuffer(buffer: ByteArray, options: BufferImageLoadOptions): ImageRef =
            add(buffer, options.loadMode == BufferLoadMode.EAGER)

        @JvmStatic
        fun fromEncodedBuffer(buffer: ByteBuffer, options: BufferImageLoadOptions): ImageRef =
            fromEncodedBuffer(ByteArray(buffer.remaining()).also { buffer.get(it) }, options)

        /** A new image of the bitmap, as the SDK's image operations make them. */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap): ImageRef {
            val image = Image(UUID.randomUUID().toString(), null, bitmap)
            synchronized(this) { images[image.uuid] = image }
            return ImageRef(image.uuid, copyingReference = false)
        }

        private fun add(encoded: ByteArray, decodeNow: Boolean): ImageRef {
            val image = Image(UUID.randomUUID().toString(), encoded, null)
            if (decodeNow) image.bitmap()
            synchronized(this) { images[image.uuid] = image }
            return ImageRef(image.uuid, copyingReference = false)
        }

        @JvmStatic
        fun acquireSerializedReference(uuid: String): String = synchronized(this) {
            image(uuid).serialized++
            uuid
        }

        /** Turns one serialized reference to the image into a strong one, held by the caller. */
        @JvmStatic
        fun upgradeSerializedReference(uuid: String): String = synchronized(this) {
            val image = image(uuid)
            if (image.serialized == 0) throw IllegalStateException("The image $uuid has no serialized reference")
            image.serialized--
            image.strong++
            uuid
        }

        @JvmStatic
        fun releaseStrongReference(uuid: String) = synchronized(this) {
            val image = image(uuid)
            if (image.strong == 0) throw IllegalStateException("The image $uuid has no strong reference")
            image.strong--
            releaseIfUnused(image)
        }

        @JvmStatic
        fun releaseAllImages() = synchronized(this) {
            images.keys.toList().forEach { remove(it) }
        }

        internal fun remove(uuid: String) = synchronized(this) {
            images.remove(image(uuid).uuid)?.file?.delete()
            Unit
        }

        internal fun releaseIfUnused(image: Image) {
            if (image.strong <= 0 && image.serialized <= 0 && images[image.uuid] === image) remove(image.uuid)
        }

        internal fun profiles(): List<RefCountedObjectProfile> = synchronized(this) {
            images.values.map { RefCountedObjectProfile(it.uuid, it.created, it.strong, it.serialized) }
        }
    }
}

/** The live images of the store and their references, at one moment. */
class ImageRefSnapshot(val profiles: List<RefCountedObjectProfile>) {
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().put("imageRefs", JSONArray(profiles.map { it.toJson(config) }))
}

object GalleroSdkImageRefProfiler {
    @JvmStatic
    fun makeSnapshot() = ImageRefSnapshot(ImageRef.profiles())
}
