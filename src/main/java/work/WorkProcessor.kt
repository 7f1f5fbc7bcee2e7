package work

typealias WorkProcessor = androidx.work.impl.Processor
