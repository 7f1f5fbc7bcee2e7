/*
 * Pairs an error forwarder, whose callbacks field can be reassigned, with a handle that is
 * finished after the request is submitted.
 */
package capture

/**
 * Submits a capture request; failures go to the forwarder's callbacks, and the handle is finished
 * at the end.
 */
class RequestProcessor(@JvmField val errorForwarder: ErrorForwarder, @JvmField val requestHandle: RequestHandle) {

    class ErrorForwarder(@JvmField var callbacks: Any?)

    fun interface RequestHandle {
        fun finish()
    }
}
