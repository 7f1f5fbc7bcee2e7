/*
 * Builds a form-encoded body as "key=value" strings in params; each value is URL-encoded as UTF-8,
 * but each key is stored as given.
 */
package app.net.form

import request.Body
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class FormEncodedBody(@JvmField val params: ArrayList<String>) : Body {

    constructor() : this(arrayListOf<String>())

    @Throws(UnsupportedEncodingException::class)
    override fun addParam(key: String, value: String) {
        params.add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")))
    }
}
