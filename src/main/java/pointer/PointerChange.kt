package pointer

/**
 * A pointer's change since the previous event: its current and previous state.
 */
class PointerChange(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val pressed: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptime: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousPressed: Boolean,
    @JvmField val type: Int,
    @JvmField val issuesEnterExit: Boolean,
    @JvmField val historical: List<Any?>,
    @JvmField val scrollDelta: Long,
)
