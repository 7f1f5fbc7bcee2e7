package workbase

typealias RuntimeExtras = androidx.work.WorkerParameters.RuntimeExtras
