/*
 * Its single method pairs each bridge event with an entry whose key and value types are left open.
 */
package events

import bridge.BridgeEvent

/** Receives a bridge event together with the map entry it was registered under. */
interface ReactEventListener {
    fun dispatch(event: BridgeEvent, entry: Map.Entry<*, *>)
}
