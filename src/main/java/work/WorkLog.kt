package work

typealias WorkLog = androidx.work.Logger
