package io.gallero.sdk.ui_v2.barcode.components

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import p0.X_2
import p0.Y_2

// Reports the barcode's uuid and animates the state back to its default value.
internal suspend fun BarcodeSelectAnimator(
    state: X_2,
    onUuidSelected: (String?) -> Unit,
    uuid: BarcodeFormattedData,
) {
    // The uuid is reported before state.b runs, and nothing happens when state.c() is false.
    if (state.c()) {
        onUuidSelected(uuid.uuid)
        state.b(Y_2.Default, a0.f_2.m(1, 6, null))
    }
}
