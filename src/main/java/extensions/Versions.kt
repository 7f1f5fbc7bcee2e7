/*
 * Orders versions by major and then minor, so 1.2 is above 1.1 and 2.0 is above 1.9.
 */
package extensions

/**
 * A vendor extensions version (major.minor), with the two the extension quirks compare against.
 */
class Versions(@JvmField val major: Int, @JvmField val minor: Int) : Comparable<Versions> {

    /**
     * Only compareTo is defined; equals stays identity, so two Versions(1, 1) compare as 0 yet
     * aren't equal.
     */
    override fun compareTo(other: Versions): Int =
        if (major != other.major) major.compareTo(other.major) else minor.compareTo(other.minor)

    companion object {
        @JvmField
        val upper = Versions(1, 2)

        @JvmField
        val lower = Versions(1, 1)
    }
}
