/*
 * Appends value, then suffix, to the caller's builder and returns all of its text, earlier
 * contents included.
 */
package format

object Appends {

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Float, suffix: String): String {
        return builder.append(value).append(suffix).toString()
    }
}
