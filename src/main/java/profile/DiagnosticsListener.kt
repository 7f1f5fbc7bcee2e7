/*
 * Two callbacks: logCompressedDiagnostic, and report of an int code with an optional extra.
 */
package profile

/**
 * Receives the profile installer's diagnostics and its result code (with the error, if any).
 */
interface DiagnosticsListener {

    fun logCompressedDiagnostic()

    fun report(i: Int, extra: Any?)
}
