package model

/** WorkManager's id of a work spec and its generation. */
typealias WorkSpecKey = androidx.work.impl.model.WorkGenerationalId
