package model

typealias WorkProgress = androidx.work.impl.model.WorkProgress
