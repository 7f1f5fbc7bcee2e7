package work

typealias WorkRequestSpec = androidx.work.WorkRequest
