package k3

/** WorkManager's WorkProgress entity. */
typealias m_2 = androidx.work.impl.model.WorkProgress
