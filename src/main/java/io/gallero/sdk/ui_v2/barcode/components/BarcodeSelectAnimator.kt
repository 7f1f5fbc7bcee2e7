package io.gallero.sdk.ui_v2.barcode.components

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import androidx.compose.animation.core.tween
import androidx.compose.material.DismissState as X_2
import androidx.compose.material.DismissValue as Y_2
import androidx.compose.material.ExperimentalMaterialApi

// Reports the barcode's uuid and animates the state back to its default value.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun BarcodeSelectAnimator(
    state: X_2,
    onUuidSelected: (String?) -> Unit,
    uuid: BarcodeFormattedData,
) {
    // The uuid is reported before state.b runs, and nothing happens when state.c() is false.
    if (state.currentValue != Y_2.Default) {
        onUuidSelected(uuid.uuid)
        state.animateTo(Y_2.Default, tween(1))
    }
}
