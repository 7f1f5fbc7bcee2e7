package app.handlers

/** The file types of Lottie's network cache. */
typealias CacheFormat = com.airbnb.lottie.network.FileExtension
