package pointer

/**
 * One pointer of a platform input event. Positions are packed offsets (x and y floats in a long).
 */
class PointerEventData(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val positionOnScreen: Long,
    @JvmField val position: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val type: Int,
    @JvmField val issuesEnterExit: Boolean,
    @JvmField val historical: List<Any?>,
    @JvmField val scrollDelta: Long,
)
