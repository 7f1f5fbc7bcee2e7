/*
 * Gives WorkManager's StartStopToken a shorter import path in this package.
 */
package work

typealias StartStopToken = androidx.work.impl.StartStopToken
