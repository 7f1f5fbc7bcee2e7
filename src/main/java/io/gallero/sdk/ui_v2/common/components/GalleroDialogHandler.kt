/*
 * Holds one alert dialog's config together with its alignment, a lock flag and three button
 * callbacks that default to no-ops; as a data class it compares by value and can be copied with
 * changes.
 */
package io.gallero.sdk.ui_v2.common.components

import H0.b_2
import androidx.compose.ui.Alignment

import io.gallero.sdk.ui_v2.common.GalleroAlertDialog

data class GalleroDialogHandler(
  val config: GalleroAlertDialog,
  val dialogAlignment: Alignment = b_2.e,
  val shouldLock: Boolean = false,
  val okButtonClick: () -> Unit = {},
  val actionButtonClick: () -> Unit = {},
  val cancelButtonClick: () -> Unit = {}
) {
  // The buttons' default clicks, as ComponentProviderAction hands them out: they do nothing.
  companion object {
    @JvmStatic fun defaultOkClick(): Any = Unit

    @JvmStatic fun defaultActionClick(): Any = Unit

    @JvmStatic fun defaultCancelClick(): Any = Unit
  }
}
