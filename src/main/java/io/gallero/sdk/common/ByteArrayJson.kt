/*
 * Converts between byte arrays and single-line Base64 text. The toBase64 extension at the end
 * delegates to the same encoder.
 */
package io.gallero.sdk.common

import android.util.Base64

/** Byte arrays as they travel in JSON: Base64 text without line breaks. */
object ByteArrayJson {
    @JvmStatic
    fun fromBase64(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

    @JvmStatic
    fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}

fun ByteArray.toBase64(): String = ByteArrayJson.toBase64(this)
