// Stand-in for the scanner SDK's licence engine (native): it takes the licence key an application
// gives and answers with the licence's status. It can verify no key, so it refuses every one: no
// key means FAILURE_NOT_SET, any other key FAILURE_CORRUPTED. It makes no key, accepts none, and
// its check of a licence info (isValid below) never lets an operation pass.
package io.gallero.sap

import android.app.Application
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.licensing.LicenseStatus

class SapManager(private val application: Application) {
    /** The engine's answer for the licence it holds now: the process has one engine. */
    val licenseInfo: LicenseInfo
        get() = current

    /** Takes the application's licence key and checks it. */
    fun initLicense(licenseKey: String): LicenseInfo = refusal(licenseKey).also { current = it }

    private companion object {
        @Volatile
        var current = refusal("")

        fun refusal(licenseKey: String): LicenseInfo {
            val status = if (licenseKey.isBlank()) LicenseStatus.FAILURE_NOT_SET else LicenseStatus.FAILURE_CORRUPTED
            val message = if (licenseKey.isBlank()) "No license key set" else "The license key can't be verified"
            return LicenseInfo(status, false, message, 0.0, "", message, false, licenseKey, null, 0.0, emptyList())
        }
    }
}

/** The engine's own check that a licence info lets an operation run; this engine accepts none. */
@Suppress("UnusedReceiverParameter")
fun LicenseInfo.isValid(): Boolean = false
