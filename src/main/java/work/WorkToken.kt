package work

typealias WorkToken = androidx.work.impl.StartStopToken
