package trackers

/** WorkManager's constraint controller, as a listener's removal sees it: the tracker it listens to. */
class ConstraintTracker(@JvmField val tracker: app.constraints.ConstraintStateTracker)
