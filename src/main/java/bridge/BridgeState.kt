/*
 * One read-only property, isConnected, that implementers report.
 */
package bridge

/** Whether the bridge to the JavaScript side is connected. */
interface BridgeState {
    val isConnected: Boolean
}
