package ca

typealias F_2 = kotlinx.coroutines.Deferred<*>
