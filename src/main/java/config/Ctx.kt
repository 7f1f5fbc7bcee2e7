package config

/** WorkManager's Configuration. */
typealias Ctx = androidx.work.Configuration
