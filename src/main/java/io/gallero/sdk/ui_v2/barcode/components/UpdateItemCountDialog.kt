/*
 * Shows a modal dialog where the user types a new count for one barcode. The field starts at the
 * dialog data's count and keeps only digits. The update button appears only while the text parses
 * as a non-negative Int, and its tap hands that number to onSubmit through submitCount. Cancelling
 * or dismissing the dialog calls onCancelBarcodeCounter instead.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.ManualCountEditDialog
import io.gallero.sdk.ui_v2.common.components.GalleroModalDialog
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.recompose
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/** Sets a barcode's count by hand: the count typed in goes to [onSubmit], once it is a number. */
@Composable
fun UpdateItemCountDialog(
    params: ManualCountEditDialog,
    manualEditDialogData: ManualEditDialogData,
    onCancelBarcodeCounter: () -> Unit,
    onSubmit: (Int) -> Unit,
) {
    // The state is keyed on the dialog data, so opening the dialog for another barcode resets the
    // text to that barcode's count, while text being typed survives recomposition.
    val text = remember(manualEditDialogData) { mutableStateOf(manualEditDialogData.count.toString()) }
    // This is null when the field is empty or the digits overflow an Int, for example
    // "3000000000"; null hides the update button below.
    val count = text.value.toIntOrNull()?.takeIf { it >= 0 }
    GalleroModalDialog(
        modifier = Modifier.fillMaxWidth(0.9f),
        dialogAlignment = Alignment.Center,
        visible = true,
        cardBackground = params.sheetColor.colorOrPalette(),
        cardOverlay = params.modalOverlayColor.colorOrPalette(),
        onDismissClick = onCancelBarcodeCounter,
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (params.title.visible) {
                Text(params.title.textValue(), color = params.title.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.h3.withShadow(params.title))
            }
            if (params.info.visible) {
                Text(params.info.textValue(), color = params.info.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.body2.withShadow(params.info))
            }
            // Each character that is not a digit is dropped as it is typed, so pasting "1,500"
            // leaves "1500" and a minus sign never gets in.
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it.filter(Char::isDigit) },
                modifier = Modifier.fillMaxWidth().testTag(COUNT_FIELD_TAG),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            // The update button's visibility follows count, so a tap can only happen while the
            // field holds a valid number.
            InfoDialogButtons(
                Modifier.fillMaxWidth(), params.cancelButton, params.updateButton.copy(visible = count != null),
                onCancelBarcodeCounter, { submitCount(text, manualEditDialogData, onSubmit) },
            )
        }
    }
}

/**
 * Tests use this tag to find the count field.
 */
const val COUNT_FIELD_TAG = "COUNT_FIELD"

/** The update button's click: the count typed in goes to [onSubmit], or the dialog's count while the field holds no number. */
internal fun submitCount(text: MutableState<String>, data: ManualEditDialogData, onSubmit: (Int) -> Unit) =
    onSubmit(text.value.toIntOrNull()?.takeIf { it >= 0 } ?: data.count)

/** The restart entry that the hand-compiled DialogComposableLambda calls (case 4). */
internal fun recomposeUpdateItemCountDialog(
    params: ManualCountEditDialog, data: ManualEditDialogData, onCancel: () -> Unit, onSubmit: (Int) -> Unit, changed: Int, composer: Composer, force: Int,
): Any = recompose(composer) { UpdateItemCountDialog(params, data, onCancel, onSubmit) }
