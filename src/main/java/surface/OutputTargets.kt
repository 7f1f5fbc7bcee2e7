package surface

/**
 * The targets (preview, capture, video) an output surface serves, as a bit set.
 */
class OutputTargets(@JvmField val targets: Int)
