package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Animated content of a modal dialog: a full-screen scrim and, inside the safe content
 * area, a rounded surface of at most 500 dp width that hosts [content].
 */
class AnimatedCameraPermissionOverlay(
    /** Colour of the scrim. */
    val scrimColor: Color,
    /** Whether a tap on the scrim dismisses the dialog. */
    val dismissOnTap: Boolean,
    /** Called when the scrim is tapped and [dismissOnTap] is set. */
    val onDismiss: () -> Unit,
    /** Passed on to the scrim. */
    val scrimVisible: Boolean,
    /** Modifier of the dialog box. */
    val modifier: Modifier,
    /** Alignment of the dialog box inside the safe content area. */
    val alignment: Alignment,
    /** Background colour of the dialog surface. */
    val titleColor: Color,
    /** Content colour of the dialog surface. */
    val bodyColor: Color,
    /** Dialog content. */
    val content: @Composable (() -> Unit),
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Marking the outer box as a traversal group keeps accessibility focus order inside the
        // overlay rather than interleaving it with content behind it.
        Box(Modifier.fillMaxSize().semantics(mergeDescendants = false) { isTraversalGroup = true }) {
            Box(Modifier.fillMaxSize()) {
                // Keyed on both inputs, so the scrim receives the same lambda until one of them
                // changes. With dismissOnTap false a tap does nothing.
                val onScrimClick = remember(dismissOnTap, onDismiss) {
                    { if (dismissOnTap) onDismiss() }
                }
                Scrim(scrimColor, onScrimClick, scrimVisible)
            }
            // Only top and bottom follow the safe content insets, because start and end are false.
            // The dialog can therefore use the full width.
            Box(
                Modifier.fillMaxSize().safeContentArea(addStartPadding = false, addEndPadding = false)
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
            ) {
                // The caller's modifier comes first and the 500 dp width cap is appended after it.
                // The box is aligned inside the inset area, not the full screen.
                Box(modifier.sizeIn(maxWidth = 500.dp).align(alignment)) {
                    Surface(
                        modifier = Modifier,
                        shape = RoundedCornerShape(8.dp),
                        color = titleColor,
                        contentColor = bodyColor,
                        elevation = 4.dp,
                    ) {
                        content()
                    }
                }
            }
        }
    }
}
