/*
 * Shared Compose sizes in dp, grouped under Ui so all screens use the same radii and bar height.
 */
package io.gallero.sdk.ui_v2.common

import androidx.compose.ui.unit.dp

/** Sizes the scanner's screens share. */
object Constants {
    object Ui {
        val defaultCornerRadius = 10.dp
        val bottomSheetCornerRadius = 20.dp
        val actionBarHeight = 64.dp
    }
}
