package io.gallero.sdk.ui_v2.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * Shows a [GalleroModalDialog] configured by the given [handler]. The dialog is hidden while [handler] is null.
 */
@Composable
fun GalleroDialogWrapper(
    modifier: Modifier = Modifier,
    handler: GalleroDialogHandler?
) {
    val dialogAlignment = handler?.dialogAlignment ?: Alignment.Center
    val visible = handler != null
    val shouldLock = handler?.shouldLock ?: false
    val cardBackground = handler?.config?.sheetColor?.colorOrPalette() ?: Color.White
    val cardOverlay = handler?.config?.modalOverlayColor?.colorOrPalette() ?: Color.Black
    val bodyColor = handler?.config?.title?.color?.colorOrPalette() ?: Color.Black
    // Remembered so a null handler gives the same empty lambda on each recomposition instead of a
    // new one.
    val onDismissClick = handler?.cancelButtonClick ?: remember { {} }

    GalleroModalDialog(
        modifier = modifier,
        dialogAlignment = dialogAlignment,
        visible = visible,
        shouldLock = shouldLock,
        cardBackground = cardBackground,
        cardOverlay = cardOverlay,
        bodyColor = bodyColor,
        onDismissClick = onDismissClick,
        content = { handler?.let { GalleroAlert(config = it.config, okClick = it.okButtonClick, actionClick = it.actionButtonClick, cancelClick = it.cancelButtonClick) } }
    )
}

/**
 * A simple modal dialog with scrim and a card holding the content.
 * The dialog's visibility is animated using a simple fade animation.
 *
 * @param cardBackground The card background. Default is sbColorSurface
 * @param bodyColor The body color. Default is sbColorOnSurface
 * @param onDismissClick Callback invoked when the scrim is tapped
 * @param visible the visibility of the dialog
 * @param content the content of the dialog
 */
@Composable
fun GalleroModalDialog(
    modifier: Modifier = Modifier,
    dialogAlignment: Alignment = Alignment.BottomEnd,
    visible: Boolean,
    shouldLock: Boolean = false,
    cardBackground: Color = paletteColor { paletteSurfaceColor(it) },
    cardOverlay: Color = paletteColor { paletteModalOverlayColor(it) },
    bodyColor: Color = paletteColor { paletteOnSurfaceColor(it) },
    onDismissClick: () -> Unit,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 250)),
        exit = fadeOut(animationSpec = tween(durationMillis = 250))
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = dialogAlignment) {
            Scrim(
                scrimColor = cardOverlay,
                onDismiss = { if (!shouldLock) onDismissClick() },
                visible = visible
            )
            // The card is placed after the scrim, so it is drawn above it.
            Box(modifier = modifier.background(cardBackground)) {
                CompositionLocalProvider(LocalContentColor provides bodyColor, content = content)
            }
        }
    }
}

// The dialog's default colours from the palette: the card, the scrim and the text.
fun paletteSurfaceColor(palette: Palette): GalleroColor = palette.sbColorSurface

fun paletteModalOverlayColor(palette: Palette): GalleroColor = palette.sbColorModalOverlay

fun paletteOnSurfaceColor(palette: Palette): GalleroColor = palette.sbColorOnSurface

@Composable
internal fun Scrim(scrimColor: Color, onDismiss: () -> Unit, visible: Boolean) {
    // With an unspecified colour nothing is drawn and no tap handler is attached, so taps pass
    // through and the dialog cannot be dismissed by tapping outside.
    if (scrimColor == Color.Unspecified) return
    val fractionTarget = if (visible) 1f else 0f
    val fraction by animateFloatAsState(
        targetValue = fractionTarget,
        animationSpec = tween()
    )

    // The tap handler is attached only while visible, so taps during the fade-out do not call
    // onDismiss again.
    val dismissModifier = if (visible) {
        Modifier
            .pointerInput(onDismiss) {
                awaitEachGesture {
                    // Both the down and the up are consumed, so the tap does not reach anything
                    // under the scrim. A drag that is cancelled gives a null up and does not
                    // dismiss.
                    awaitFirstDown().also { it.consume() }
                    val up = waitForUpOrCancellation()
                    if (up != null) {
                        up.consume()
                        onDismiss()
                    }
                }
            }
    } else {
        Modifier
    }

    Canvas(
        Modifier
            .fillMaxSize()
            .then(dismissModifier)
    ) {
        // The alpha goes from 0 to 1 on show and from 1 to 0 on hide.
        drawRect(scrimColor, alpha = fraction)
    }
}

/** The wrapper's empty dismissal while it has no handler, as ComponentProviderAction hands it out. */
internal fun noOpUnit(): Any = Unit

/** The restart entry that the hand-compiled FinderOverlayOrDialogRestartLambda calls: the wrapper again, with its handler. */
internal fun recomposeModalDialog(
    modifier: Modifier,
    handler: GalleroDialogHandler?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { GalleroDialogWrapper(modifier, handler) }
