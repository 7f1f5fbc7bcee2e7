/*
 * Draws the counter of a list row: a minus button, a bordered count that opens manual editing, and
 * a plus button. It keeps no state. Every callback gets the count the row was drawn with, and the
 * caller decides the new value. Test tags join the control's role with the row's uuid.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme

/**
 * A row's counter: minus, the count (tapped for the manual count dialog) and plus; each callback
 * gets the count shown.
 */
@Composable
fun BarcodeListItemCounter(
    itemCount: Int,
    expectedItemCount: Int,
    uuid: String,
    color: GalleroColor,
    onPlusClick: (Int) -> Unit,
    onMinusClick: (Int) -> Unit,
    onManualCountChange: (Int) -> Unit,
    outlineColor: GalleroColor,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Minus passes the current count, not the count minus one; the caller works out the
        // change.
        IconButton(onClick = { onMinusClick(itemCount) }, Modifier.testTag("MINUS_$uuid")) {
            Icon(Icons.Filled.Remove, contentDescription = null, tint = color.colorOrPalette())
        }
        // The clickable sits outside the padding, so the padded area counts as part of the tap
        // target, which is at least 40.dp wide.
        Box(
            Modifier
                .sizeIn(minWidth = 40.dp)
                .border(1.dp, outlineColor.colorOrPalette(), RoundedCornerShape(4.dp))
                .clickable { onManualCountChange(itemCount) }
                .testTag("COUNT_$uuid")
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // With an expected count, the text shows both values: 3 counted of 5 expected shows
            // 3/5. An expected count of 0 or less shows just 3.
            Text(
                if (expectedItemCount > 0) "$itemCount/$expectedItemCount" else "$itemCount",
                color = color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.body1,
            )
        }
        // Plus also passes the current count, so a count of 3 arrives as 3, not 4.
        IconButton(onClick = { onPlusClick(itemCount) }, Modifier.testTag("PLUS_$uuid")) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = color.colorOrPalette())
        }
    }
}
