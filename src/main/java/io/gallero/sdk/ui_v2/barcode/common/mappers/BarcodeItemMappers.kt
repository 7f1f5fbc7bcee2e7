/*
 * Wraps a scanned barcode and its count in a BarcodeScannerUiItem.
 */
package io.gallero.sdk.ui_v2.barcode.common.mappers

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem

fun BarcodeItem.toV2(count: Int) = BarcodeScannerUiItem(this, count)
