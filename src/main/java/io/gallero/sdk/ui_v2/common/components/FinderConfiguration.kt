/*
 * Holds the finder's look and layout values as an immutable data class that implements
 * IFinderConfiguration, with a default for every member, so callers can set only the fields they
 * need or derive variants with copy().
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import content.ComposableContent
import io.gallero.sdk.geometry.AspectRatio

/**
 * By default the overlay is black at 30% opacity (Color.Transparent with its alpha raised to 0.3),
 * the finder is square, the preview inset is 16dp on every side and every content slot and layer
 * is null.
 */
data class FinderConfiguration(
    override val overlayColor: Color = Color.Transparent.copy(alpha = 0.3f),
    override val strokeColor: Color = Color.White,
    override val strokeWidth: Dp = 4.dp,
    override val cornerRadius: Dp = 24.dp,
    override val preferredMaxWidth: Dp? = null,
    override val preferredMaxHeight: Dp? = null,
    override val aspectRatio: AspectRatio = AspectRatio(1.0, 1.0),
    override val previewInsets: PaddingValues = PaddingValues(16.dp),
    override val safeAreaInsets: PaddingValues = PaddingValues(0.dp),
    override val bottomContent: @Composable (() -> Unit)? = null,
    override val topContent: @Composable (() -> Unit)? = null,
    override val finderContent: @Composable (() -> Unit)? = null,
    override val topLayer: ComposableContent? = null,
    override val bottomLayer: ComposableContent? = null
) : IFinderConfiguration
