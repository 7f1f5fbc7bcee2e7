package io.gallero.sdk.ui_v2.common.components

/** The view that hosts the AR layer's composables over the camera preview. */
typealias ArComposeView = androidx.compose.ui.platform.ComposeView
