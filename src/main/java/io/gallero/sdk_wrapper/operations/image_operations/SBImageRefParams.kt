/*
 * The parameter shapes of the image-reference operations, each filled from a JSON object through
 * JSONObject.deserialize. uniqueUUID uses the same key name that the PDF extraction hands back for
 * each image.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import io.gallero.sdk.image.BufferImageLoadOptions
import io.gallero.sdk.image.EncodeImageOptions
import io.gallero.sdk.image.PathImageLoadOptions

// The JSON parameters of the image operations, as Gson reads them; every field has a default so
// that Gson uses the no-argument constructor and an absent key keeps its default.

data class SBImageRefClearParams(val uniqueUUID: String = "")

data class SBImageRefDeserializeParams(val uniqueUUID: String = "")

data class SBImageRefHibernateParams(val uniqueUUID: String = "")

data class SBImageRefInfoParams(val uniqueUUID: String = "")

data class SBImageRefReleaseParams(val uniqueUUID: String = "")

data class SBImageRefSerializeParams(val uniqueUUID: String = "")

/**
 * options picks the encoding and falls back to a fresh EncodeImageOptions() when the key is
 * absent.
 */
data class SBImageRefEncodeImageParams(val uniqueUUID: String = "", val options: EncodeImageOptions = EncodeImageOptions())

/**
 * buffer arrives as a string, since JSON carries no raw bytes.
 */
data class SBImageRefFromEncodedBufferParams(val buffer: String = "", val options: BufferImageLoadOptions = BufferImageLoadOptions())

/**
 * uri is a plain string; String.toValidUri turns a bare path into a file URI.
 */
data class SBImageRefFromFileUriParams(val uri: String = "", val options: PathImageLoadOptions = PathImageLoadOptions())

/**
 * path names where the encoded image goes; options chooses the encoding.
 */
data class SBImageRefSaveImageParams(
    val uniqueUUID: String = "",
    val path: String = "",
    val options: EncodeImageOptions = EncodeImageOptions()
)

data class SBReadImageDataParams(val imageFileUri: String = "")
