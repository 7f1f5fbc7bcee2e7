/*
 * Draws the bottom-card dialogs of single scanning: the scanned barcode with cancel and submit, a
 * spinner while its data is mapped, and the error state with cancel and retry. All three go
 * through InfoDialogCard, which places the content in a padded column on a card coloured from the
 * BarcodeInfoMapping. InfoDialogButtons splits a row into two equal-width buttons. InfoText draws
 * nothing for a hidden style. The two functions at the end compose the button row and the error
 * content again.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemErrorState
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.GalleroModalDialog
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.recompose
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/** The scanned barcode, as the mapping gives it: [onClick] discards it, [onLongClick] submits it. */
@Composable
fun BarcodeInfoDialog(
    mode: SingleScanningMode,
    data: BarcodeFormattedData,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // A tap outside the card does the same as the cancel button: it discards the barcode.
    InfoDialogCard(mode.barcodeInfoMapping, onDismiss = onClick) {
        InfoText(mode.barcodeTitle, data.title, LocalGalleroTheme.current.typography.h3)
        InfoText(mode.barcodeSubtitle, data.subtitle, LocalGalleroTheme.current.typography.body2)
        // Cancel is the first, start-side button and calls onClick; submit is the second and calls
        // onLongClick.
        InfoDialogButtons(Modifier.fillMaxWidth(), mode.cancelButton, mode.submitButton, onClick, onLongClick)
    }
}

/** The barcode's data is being mapped. */
@Composable
fun BarcodeInfoDialogLoading(mapping: BarcodeInfoMapping, useCase: SingleScanningMode) {
    // The dismiss handler does nothing, so the loading card cannot be closed by tapping outside
    // it.
    InfoDialogCard(mapping, onDismiss = {}) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CircularProgressIndicator()
            // The message style decides both whether the text is shown and what it says.
            InfoText(mapping.loadingMessage, mapping.loadingMessage.textValue(), LocalGalleroTheme.current.typography.body1)
        }
    }
}

/** The mapping failed: [onClick] cancels, [onLongClick] retries. */
@Composable
fun BarcodeInfoDialogError(mapping: BarcodeInfoMapping?, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Without a mapping, a default BarcodeInfoMapping supplies the card colours and the error
    // texts and buttons.
    val info = mapping ?: BarcodeInfoMapping()
    // A tap outside the card cancels, like the first button.
    InfoDialogCard(info, onDismiss = onClick) {
        ErrorStateContent(Modifier.fillMaxWidth(), info.errorState, onClick, onLongClick)
    }
}

@Composable
internal fun ErrorStateContent(modifier: Modifier, errorState: BarcodeItemErrorState, onClick: () -> Unit, onLongClick: () -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        InfoText(errorState.title, errorState.title.textValue(), LocalGalleroTheme.current.typography.h3)
        InfoText(errorState.subtitle, errorState.subtitle.textValue(), LocalGalleroTheme.current.typography.body2)
        // Cancel on the start side calls onClick, and retry on the other side calls onLongClick.
        InfoDialogButtons(Modifier.fillMaxWidth(), errorState.cancelButton, errorState.retryButton, onClick, onLongClick)
    }
}

@Composable
internal fun InfoDialogButtons(
    modifier: Modifier,
    first: ButtonConfiguration,
    second: ButtonConfiguration,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // weight(1f) on both buttons gives each an equal share: on a 300.dp row, each gets half of
        // the width left after the 8.dp gap, 146.dp.
        GalleroButton(Modifier.weight(1f), config = first, onClick = onFirst, testTag = null)
        GalleroButton(Modifier.weight(1f), config = second, onClick = onSecond, testTag = null)
    }
}

@Composable
private fun InfoText(style: StyledText, text: String, textStyle: androidx.compose.ui.text.TextStyle) {
    // A hidden style drops the whole Text, so the column's spacing adds no gap for it.
    if (style.visible) Text(text, color = style.color.colorOrPalette(), style = textStyle.withShadow(style))
}

/** A card at the bottom over the mapping's overlay; a tap on the overlay dismisses. */
@Composable
private fun InfoDialogCard(mapping: BarcodeInfoMapping, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    GalleroModalDialog(
        modifier = Modifier.fillMaxWidth(),
        dialogAlignment = Alignment.BottomCenter,
        visible = true,
        cardBackground = mapping.sheetColor.colorOrPalette(),
        cardOverlay = mapping.modalOverlayColor.colorOrPalette(),
        onDismissClick = onDismiss,
    ) {
        // The 16.dp padding and 8.dp spacing apply to every dialog content, so no caller adds its
        // own.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

/** The restart entries that the hand-compiled DialogComposableLambda calls (cases 2, 3). */
internal fun recomposeBarcodeInfoDialogButtons(
    modifier: Modifier, mode: SingleScanningMode, onClick: () -> Unit, onLongClick: () -> Unit, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { InfoDialogButtons(modifier, mode.cancelButton, mode.submitButton, onClick, onLongClick) }

internal fun recomposeErrorStateContent(
    modifier: Modifier, errorState: BarcodeItemErrorState, onClick: () -> Unit, onLongClick: () -> Unit, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { ErrorStateContent(modifier, errorState, onClick, onLongClick) }
