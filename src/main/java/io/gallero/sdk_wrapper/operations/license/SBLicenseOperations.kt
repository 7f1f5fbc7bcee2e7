/*
 * Runs the licence query through SBWrapper.runFunction and sends licenseInfo.toJson() to the
 * delegate on the main thread.
 */
package io.gallero.sdk_wrapper.operations.license

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread

/** The licence info, after set-up; given whether the licence is valid or not. */
object SBLicenseOperations {
    fun getLicenseInfo(licenseInfo: LicenseInfo, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate, requiresValidLicense = false) {
            sendLicenseInfo(resultDelegate, licenseInfo)
        }

    /**
     * Sends the JSON straight away, with none of runFunction's checks around it.
     */
    fun sendLicenseInfo(resultDelegate: SBResultDelegate, licenseInfo: LicenseInfo) =
        resultDelegate.sendResultOnMainThread(licenseInfo.toJson())
}
