/*
 * Fills the full width with empty space as tall as the bottom padding from getSaveAreaPadding, so
 * content placed above it clears the bottom inset.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NavBarSpacer() {
    val bottom = getSaveAreaPadding().calculateBottomPadding()
    Spacer(modifier = Modifier
        .height(bottom)
        .fillMaxWidth())
}
