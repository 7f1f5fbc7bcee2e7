/*
 * Builds strings: prefixed puts prefix before the value's string form, with null reading "null";
 * startBuilder seeds a StringBuilder with text.
 */
package text

object StringHelpers {

    @JvmStatic
    fun prefixed(value: Any?, prefix: String): String = prefix + value

    @JvmStatic
    fun startBuilder(text: String): StringBuilder = StringBuilder(text)
}
