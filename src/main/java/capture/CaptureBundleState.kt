/*
 * Mutable flag that records whether a capture bundle was aborted; it starts false.
 */
package capture

class CaptureBundleState {

    @JvmField
    var aborted: Boolean = false
}
