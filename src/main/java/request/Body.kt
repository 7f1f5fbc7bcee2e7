/*
 * Takes string parameters one at a time; addParam is declared to throw
 * UnsupportedEncodingException.
 */
package request

import java.io.UnsupportedEncodingException

/** A request body built from named parameters. */
interface Body {
    @Throws(UnsupportedEncodingException::class)
    fun addParam(key: String, value: String)
}
