package k3

/** WorkManager's Preference entity. */
typealias d_2 = androidx.work.impl.model.Preference
