package k3

/** WorkManager's SystemIdInfo entity. */
typealias g_2 = androidx.work.impl.model.SystemIdInfo
