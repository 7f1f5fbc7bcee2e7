/*
 * Holds the process-wide wrapper state: the application, SDK type, logger tag, a shared Gson and a
 * lazily created cached thread pool. Wrapper calls go through runFunction, which checks
 * initialization and the license, runs the call, and sends any failure to the delegate on the main
 * thread. setWrapperInitializationAndSendResult must run first; until then, calls that require
 * initialization fail.
 */
package io.gallero.sdk_wrapper

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.gallero.common.Result
import io.gallero.sap.isValid
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.barcode.json_helpers.SBBarcodeScannerConfigurationTypeAdapter
import io.gallero.sdk_wrapper.enums.SBSDKType
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SBWrapper {
    internal var application: Application? = null
    internal var sdkType: SBSDKType = SBSDKType.DS
    internal var loggerTag: String = "GalleroSDKWrapper"

    private var initialized: Boolean = false

    fun buildGsonBuilder(): GsonBuilder {
        return GsonBuilder()
            .registerTypeAdapter(
                BarcodeScannerConfiguration::class.java,
                SBBarcodeScannerConfigurationTypeAdapter()
            )
    }

    internal val gsonBuilder: GsonBuilder by lazy { buildGsonBuilder() }

    lateinit var gson: Gson

    /**
     * The lazy gsonBuilder is declared above this block, so it exists when the block forces it. As
     * a result, gson always carries the barcode configuration adapter.
     */
    init {
        gson = gsonBuilder.create()
    }

    fun createThreadPool(): ExecutorService {
        return Executors.newCachedThreadPool()
    }

    internal val threadPool: ExecutorService by lazy { createThreadPool() }

    /** The scanner SDK's graph for the application the wrapper was set up with. */
    internal val sdk
        get() = GalleroBarcodeScannerSDKInitializer.component(application!!)

    // Failures (missing initialization, invalid license, thrown errors) are sent to the delegate and yield null
    internal fun <T> runFunction(
        licenseInfo: LicenseInfo?,
        failureResultDelegate: SBResultDelegate,
        requiresInitialization: Boolean = true,
        requiresValidLicense: Boolean = true,
        functionCall: () -> T?
    ): T? {
        // Only setWrapperInitializationAndSendResult sets initialized, so calls that require
        // initialization fail with ApplicationNotSet until it has run.
        if (requiresInitialization && !initialized) {
            SBResultDelegate.sendFailureOnMainThread(
                failureResultDelegate,
                SBWrapperError.ApplicationNotSet()
            )
            return null
        }
        if (requiresValidLicense) {
            // When requiresValidLicense is true, licenseInfo must be non-null. Otherwise !! throws
            // here, outside the try, and the error reaches the caller instead of the delegate.
            if (!licenseInfo!!.isValid()) {
                SBResultDelegate.sendFailureOnMainThread(
                    failureResultDelegate,
                    Result.InvalidLicenseError()
                )
                return null
            }
        }
        // A null return can mean a failure that was sent to the delegate or a null from
        // functionCall itself.
        return try {
            functionCall()
        } catch (t: Throwable) {
            SBResultDelegate.sendFailureOnMainThread(failureResultDelegate, t)
            null
        }
    }

    internal fun setWrapperInitializationAndSendResult(
        licenseInfo: LicenseInfo,
        resultDelegate: SBResultDelegate
    ) {
        // The flag is set before the result is sent, so any wrapper call made from the delegate's
        // callback already passes the initialization check.
        initialized = true
        LoggerProvider.logger.i(loggerTag, "Gallero $sdkType initialized")
        SBResultDelegate.sendResultOnMainThread(resultDelegate, licenseInfo.toJson())
    }
}
