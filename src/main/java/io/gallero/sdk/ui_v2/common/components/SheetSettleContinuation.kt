/*
 * Hides the given sheet when invoked and suspends until hiding finishes; unlike the
 * expand-or-dismiss step, it does not catch cancellation.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@ExperimentalMaterial3Api
private class SheetSettleContinuation(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
