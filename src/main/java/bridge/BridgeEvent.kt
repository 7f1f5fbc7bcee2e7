package bridge

/** An event to be sent over the bridge. */
interface BridgeEvent
