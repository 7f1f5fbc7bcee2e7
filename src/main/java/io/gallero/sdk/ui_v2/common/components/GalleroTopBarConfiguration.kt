package io.gallero.sdk.ui_v2.common.components

/** Whether the top bar and the safe-area paddings leave room for the status and navigation bars. */
data class GalleroTopBarConfiguration(
    val addStatusBarPadding: Boolean = true,
    val addNavigationBarPadding: Boolean = true,
)
