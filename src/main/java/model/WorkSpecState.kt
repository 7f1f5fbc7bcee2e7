package model

typealias WorkSpecState = androidx.work.impl.model.WorkSpec.IdAndState
