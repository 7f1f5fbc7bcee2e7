/*
 * Lets callers append the base APK path history, kept up to the given capacity, to a StringBuilder
 * through the parent's report.
 */
package diagnostics

import com.facebook.soloader.recovery.BaseApkPathHistory

/**
 * The base APK paths seen so far, written into an error message.
 */
open class ApkDiagnostics(capacity: Int) : BaseApkPathHistory(capacity) {

    fun describeTo(builder: StringBuilder) {
        report(builder)
    }
}
