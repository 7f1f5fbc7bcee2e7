/*
 * Fills the full width with blank space as tall as the safe-content top inset, which is zero when
 * the top bar configuration turns off status bar padding.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun StatusBarSpacer() {
  val topPadding = getSaveAreaPadding(
    addStatusBarPadding = true,
    addNavigationBarPadding = false,
    addStartPadding = false
  )

  Spacer(
    modifier = Modifier
      .height(topPadding.calculateTopPadding())
      .fillMaxWidth(1f)
  )
}
