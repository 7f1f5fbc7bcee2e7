package worktasks

typealias StopWorkTask = androidx.work.impl.utils.StopWorkRunnable
