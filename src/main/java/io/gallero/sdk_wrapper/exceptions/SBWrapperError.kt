/*
 * The exceptions the wrapper raises itself, each carrying a fixed message or the rejected path.
 */
package io.gallero.sdk_wrapper.exceptions

/** The wrapper's own failures, handed to a result delegate. */
sealed class SBWrapperError(message: String) : Exception(message) {
    /** An operation came before the SDK was set up with the application. */
    class ApplicationNotSet : SBWrapperError("Application not set")

    /**
     * Uri.toImageRef throws this when the URI has no path; the message carries the whole URI text.
     */
    class InvalidPath(path: String) : SBWrapperError("Invalid path: $path")
}
