package app.handlers

/** Lottie's NetworkCache: TaggedHolder over a cache provider does its work. */
typealias NetworkCache = TaggedHolder
