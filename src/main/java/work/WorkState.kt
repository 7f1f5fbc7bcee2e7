package work

typealias WorkState = androidx.work.WorkInfo.State
