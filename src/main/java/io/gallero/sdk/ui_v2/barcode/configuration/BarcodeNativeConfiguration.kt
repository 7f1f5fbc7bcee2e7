/*
 * Holds the one switch for how scanning runs; continuous scanning is off by default.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

/** How the screen's scanning runs: continuous scanning keeps the screen open after a result. */
data class BarcodeNativeConfiguration(val enableContinuousScanning: Boolean = false)

fun createDefaultConfiguration() = BarcodeNativeConfiguration()
