/*
 * Lists the license states and converts each one to and from JSON by its exact constant name.
 */
package io.gallero.sdk.licensing

enum class LicenseStatus {
    OKAY,
    TRIAL,
    OKAY_EXPIRING_SOON,
    FAILURE_NOT_SET,
    FAILURE_CORRUPTED,
    FAILURE_WRONG_OS,
    FAILURE_APP_ID_MISMATCH,
    FAILURE_EXPIRED,
    FAILURE_SERVER,
    FAILURE_VERSION,
    FAILURE_INACTIVE;

    fun toJson() = name

    companion object {
        /**
         * A string that doesn't exactly match a constant name throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
