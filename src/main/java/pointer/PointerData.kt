package pointer

/**
 * What is kept of a pointer that is down, to build its next change.
 */
class PointerData(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)
