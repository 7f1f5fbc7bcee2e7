package io.gallero.sdk.ui_v2.common.components

import androidx.compose.ui.tooling.preview.Preview

/** A preview of a whole screen, system bars included. */
@Preview(showSystemUi = true)
annotation class PreviewScreen
