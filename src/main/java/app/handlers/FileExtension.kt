/*
 * Alias of Lottie's network FileExtension enum, the same type CacheFormat names.
 */
package app.handlers

typealias FileExtension = com.airbnb.lottie.network.FileExtension
