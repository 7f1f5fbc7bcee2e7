/*
 * Holds an expand-or-dismiss choice for a sheet and carries it out when invoked. With expand set,
 * the sheet is animated open; otherwise onDismiss runs.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import java.util.concurrent.CancellationException

@ExperimentalMaterial3Api
private class SheetExpandOrDismissContinuation(
    private val expand: Boolean,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {

    suspend operator fun invoke() {
        // A cancelled expansion or dismissal is ignored.
        try {
            if (expand) {
                // Expanding suspends until the animation ends, and a cancellation partway through
                // is caught below.
                sheetState.expand()
            } else {
                onDismiss()
            }
        } catch (e: CancellationException) {
            // Ignore.
        }
    }
}
