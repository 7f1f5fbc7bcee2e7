package workimpl

typealias WorkExecutionListener = androidx.work.impl.ExecutionListener
