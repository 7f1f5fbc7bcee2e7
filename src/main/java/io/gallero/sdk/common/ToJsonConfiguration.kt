/*
 * Carries one JSON option, which defaults to true; default() returns a new instance with that
 * default.
 */
package io.gallero.sdk.common

/** How an SDK object is written as JSON: printPaths includes the file paths it holds. */
data class ToJsonConfiguration(val printPaths: Boolean = true) {
    companion object {
        @JvmStatic
        fun default() = ToJsonConfiguration()
    }
}
