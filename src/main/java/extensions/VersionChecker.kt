/*
 * Exposes one shared runtime whose version is null and whose advanced-extender check is always
 * false.
 */
package extensions

/**
 * The vendor extensions runtime: its version and whether it has the advanced extender. No vendor
 * library is present here, so there is no version and no advanced extender.
 */
class VersionChecker(@JvmField val version: Versions?) {

    fun isAdvancedExtender(): Boolean = false

    companion object {
        /**
         * Every current() call returns this instance, so its null version makes isAtLeast and
         * isAtMost return false for any argument.
         */
        private val runtime = VersionChecker(null)

        @JvmStatic
        fun current(): VersionChecker = runtime

        @JvmStatic
        fun isAtLeast(minimum: Versions): Boolean {
            val version = current().version ?: return false
            return version >= minimum
        }

        @JvmStatic
        fun isAtMost(maximum: Versions): Boolean {
            val version = current().version ?: return false
            return version <= maximum
        }
    }
}
