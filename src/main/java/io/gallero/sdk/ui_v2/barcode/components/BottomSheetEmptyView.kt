/*
 * Shows the list sheet's empty state: an optional title from the sheet content and the
 * start-scanning button, centred in a padded column. The button is always shown; only the title
 * depends on its visible flag.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/** The list has no barcodes yet: a word, and the button back to scanning. */
@Composable
fun BottomSheetEmptyView(modifier: Modifier, content: SheetContent, onStartScanning: () -> Unit) {
    // The caller's modifier comes first, so the full width and the 24.dp padding apply on top of
    // whatever it sets.
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (content.placeholderTitle.visible) {
            Text(content.placeholderTitle.textValue(), color = content.placeholderTitle.color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.h3.withShadow(content.placeholderTitle))
        }
        // The button uses the default modifier, not the caller's.
        GalleroButton(config = content.startScanningButton, onClick = onStartScanning, testTag = "START_SCANNING_BUTTON")
    }
}
