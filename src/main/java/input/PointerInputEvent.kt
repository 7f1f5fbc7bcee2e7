package input

import pointer.PointerEventData

/**
 * A platform input event as its pointers.
 */
class PointerInputEvent(@JvmField val uptime: Long, @JvmField val pointers: List<PointerEventData>)
