package work

typealias ProgressData = androidx.work.Data
