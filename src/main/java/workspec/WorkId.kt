package workspec

typealias WorkId = androidx.work.impl.model.WorkGenerationalId
