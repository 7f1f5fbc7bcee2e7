package io.gallero.sdk_wrapper.extensions

import android.net.Uri
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import java.io.File
import org.json.JSONObject

/** The parameters of an operation, read from their JSON by the wrapper's Gson. */
inline fun <reified T> JSONObject.deserialize(): T = SBWrapper.gson.fromJson(toString(), T::class.java)

/** A URI from what a caller gave: a URI with a scheme, or else a file path. */
fun String.toValidUri(): Uri = Uri.parse(this).takeIf { it.scheme != null } ?: Uri.fromFile(File(this))

/** A new reference to the image in the file the URI names. */
fun Uri.toImageRef(): ImageRef = ImageRef.fromPath(path ?: throw SBWrapperError.InvalidPath(toString()))
