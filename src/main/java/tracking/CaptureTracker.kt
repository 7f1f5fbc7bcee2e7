/*
 * Two untyped slots, both null until set, that any request or listener object fits into.
 */
package tracking

/**
 * The capture request in progress and the listener waiting on it.
 */
class CaptureTracker {

    @JvmField
    var currentRequest: Any? = null

    @JvmField
    var listener: Any? = null
}
