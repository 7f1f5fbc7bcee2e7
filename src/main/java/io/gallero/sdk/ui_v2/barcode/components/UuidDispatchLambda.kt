package io.gallero.sdk.ui_v2.barcode.components

import a0.n0_2

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData

import p0.X_2
import p0.Y_2

internal class UuidDispatchLambda(
    val label: X_2,
    val sheetState: (Any) -> Unit,
    val formattedData: BarcodeFormattedData
) : suspend (ca.z_2) -> Unit {

    override suspend fun invoke(scope: ca.z_2) {
        // Reports the item's uuid, then brings the state back to its default value
        if (label.c()) {
            // The uuid is reported before the state is reset, and neither happens when label.c()
            // returns false.
            sheetState.invoke(formattedData.uuid)
            val spec: n0_2 = a0.f_2.m(1, 6, null)

            label.b(Y_2.Default, spec)
        }
    }
}
