package io.gallero.sdk.ui.result

/** Keeps the results of the scanner screens for those who started them. */
interface ResultStorage<T>

/** The results of the scanner screens, kept in the storages it is given. */
class ResultRepository<T>(private val storages: Set<ResultStorage<T>>)
