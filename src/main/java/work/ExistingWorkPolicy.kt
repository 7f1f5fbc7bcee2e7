package work

typealias ExistingWorkPolicy = androidx.work.ExistingWorkPolicy
