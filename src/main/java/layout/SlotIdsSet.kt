package layout

/**
 * The slot ids a reuse policy may keep; ids removed from it are disposed of.
 */
class SlotIdsSet(@JvmField val ids: MutableSet<Any?>)
