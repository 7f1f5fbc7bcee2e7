/*
 * Formats a licence error into one text naming the feature, status and message, using their string
 * forms, and passes it with a tag to LoggerProvider.logger.e.
 */
package io.gallero.sdk

import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseStatus
import io.gallero.sdk.util.log.LoggerProvider

/** The SDK's handler of licence errors: each one goes to the SDK's log. */
class SDKLicenseErrorHandlerImpl {
    companion object {
        /** The handler's lambda body, under the name the shrinker gave it: the error is logged. */
        @JvmStatic
        fun ier(handler: SDKLicenseErrorHandlerImpl, status: LicenseStatus, feature: Feature, message: String) =
            LoggerProvider.logger.e("GalleroSDK", "License error for $feature ($status): $message")
    }
}
