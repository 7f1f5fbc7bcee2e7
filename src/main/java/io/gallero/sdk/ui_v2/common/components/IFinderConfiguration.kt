/*
 * Lists the values a finder screen reads: overlay and stroke appearance, size limits and aspect
 * ratio, insets, and optional composable slots for content and layers.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import content.ComposableContent
import io.gallero.sdk.geometry.AspectRatio

interface IFinderConfiguration {
    val overlayColor: Color
    val strokeColor: Color
    val strokeWidth: Dp
    val cornerRadius: Dp
    val preferredMaxWidth: Dp?
    val preferredMaxHeight: Dp?
    val aspectRatio: AspectRatio
    val previewInsets: PaddingValues
    val safeAreaInsets: PaddingValues
    /**
     * Each slot is nullable, so an implementation can leave any of them out; FinderConfiguration
     * defaults all of them to null.
     */
    val bottomContent: @Composable (() -> Unit)?
    val topContent: @Composable (() -> Unit)?
    val finderContent: @Composable (() -> Unit)?
    val topLayer: ComposableContent?
    val bottomLayer: ComposableContent?
}
