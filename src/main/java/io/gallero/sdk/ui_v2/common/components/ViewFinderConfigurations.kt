package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.configuration.ViewFinderConfiguration

/**
 * The barcode screen's finder as the camera draws it: its colours and shape, [finderInsets] as
 * the safe area it stays in, [bottomHintHeight] kept free under it for [finderContent], the hint.
 * A hidden finder draws no window, only the hint.
 */
@Composable
fun ViewFinderConfiguration.toFinder(
    bottomHintHeight: Dp,
    finderInsets: PaddingValues,
    finderContent: @Composable () -> Unit,
): FinderConfiguration = FinderConfiguration(
    overlayColor = if (visible) overlayColor.colorOrPalette() else androidx.compose.ui.graphics.Color.Transparent,
    strokeColor = if (visible) strokeColor.colorOrPalette() else androidx.compose.ui.graphics.Color.Transparent,
    strokeWidth = strokeWidth.dp,
    cornerRadius = cornerRadius.dp,
    aspectRatio = aspectRatio,
    previewInsets = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp + bottomHintHeight),
    safeAreaInsets = finderInsets,
    bottomContent = finderContent,
)
