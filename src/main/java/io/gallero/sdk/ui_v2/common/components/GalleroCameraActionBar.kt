/*
 * Draws the camera screen's action bar, a row of up to three round buttons for flash, zoom and
 * camera switch, each shown only when its configuration says it is visible. Each button reads a
 * `State` passed in from the caller, so a change to flash, zoom or camera module recomposes just
 * the buttons that read it. Clicks are not handled here: each button reports a fixed `UiAction`
 * object through the shared `onAction` callback. All three buttons are drawn by
 * `GalleroRoundButton`, which supplies the circular clip, ripple and button role, and each sets a
 * test tag exposed as a resource id. The internal restart entries at the end compose a single
 * button again through `recompose`.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package io.gallero.sdk.ui_v2.common.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.common.viewmodel.CameraModuleClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.FlashClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.ui_v2.common.viewmodel.ZoomClickAction
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * Each round button is exactly this tall and at least this wide. The zoom label can make its
 * button wider, and `CircleShape` then rounds it into a pill.
 */
private val buttonSize = 48.dp
/**
 * Used for whole zoom factors, so 2.0 renders as "2x".
 */
private const val ZOOM_VALUE_FORMAT_WHOLE = "%.0fx"
/**
 * Used for any other zoom factor, so 1.5 renders as "1.5x". A value just below a whole number,
 * such as 1.999, renders as "2.0x" because the whole-number test is exact.
 */
private const val ZOOM_VALUE_FORMAT_DECIMAL = "%.1fx"

/**
 * Shows the active colour pair while the front camera is in use and the normal pair otherwise.
 * Reading `cameraModule.value` here ties recomposition to camera changes.
 */
@Composable
private fun CameraModuleButton(
    button: RoundButton,
    cameraModule: State<CameraModule>,
    onAction: (UiAction) -> Unit,
) {
    val stateBackgroundColor: GalleroColor
    val stateForegroundColor: GalleroColor

    if (cameraModule.value == CameraModule.FRONT) {
        stateBackgroundColor = button.activeBackgroundColor
        stateForegroundColor = button.activeForegroundColor
    } else {
        stateBackgroundColor = button.backgroundColor
        stateForegroundColor = button.foregroundColor
    }
    GalleroRoundButton(
        modifier = Modifier.semantics { cameraModuleButtonSemantics(this) },
        color = stateBackgroundColor.colorOrPalette(),
        contentDescription = button.accessibilityDescription.textValue(),
        onClickAction = { onAction(CameraModuleClickAction) },
        content = { RoundButtonIcon(button, stateForegroundColor)() },
    )
}

/**
 * Picks both the colour pair and the icon from one read of `flashEnabled`: the active colours with
 * the flash-on icon, or the normal colours with the flash-off icon. The vals are declared before
 * the `if` so that each branch assigns both colours while also yielding the painter.
 */
@Composable
private fun FlashButton(
    button: RoundButton,
    flashEnabled: State<Boolean>,
    onAction: (UiAction) -> Unit,
) {
    val stateBackgroundColor: GalleroColor
    val stateForegroundColor: GalleroColor
    val stateIcon = if (flashEnabled.value) {
        stateBackgroundColor = button.activeBackgroundColor
        stateForegroundColor = button.activeForegroundColor
        painterResource(R.drawable.ic_flash_icon)
    } else {
        stateBackgroundColor = button.backgroundColor
        stateForegroundColor = button.foregroundColor
        painterResource(R.drawable.ic_flash_icon_off)
    }
    GalleroRoundButton(
        modifier = Modifier.semantics { flashButtonSemantics(this) },
        color = stateBackgroundColor.colorOrPalette(),
        contentDescription = button.accessibilityDescription.textValue(),
        onClickAction = { onAction(FlashClickAction) },
        content = { RoundButtonIcon(button, stateForegroundColor, stateIcon)() }
    )
}

/**
 * Always uses the normal background colour, whatever the zoom level. The same description serves
 * as the click label and as the label text's content description.
 */
@SuppressLint("DefaultLocale")
@Composable
private fun ZoomButton(
    button: RoundButton,
    zoomState: State<Float>,
    onAction: (UiAction) -> Unit,
) {
    val descriptor = button.accessibilityDescription.textValue()
    GalleroRoundButton(
        modifier = Modifier.semantics { zoomButtonSemantics(this) },
        color = button.backgroundColor.colorOrPalette(),
        onClickAction = { onAction(ZoomClickAction) },
        contentDescription = descriptor,
        content = {
            ZoomButtonContent(zoomState, button, descriptor)
        }
    )
}

/** The camera-switch button's semantics: its test tag, seen as its resource id. */
fun cameraModuleButtonSemantics(receiver: SemanticsPropertyReceiver) = with(receiver) {
    this.testTag = "CAMERA_MODULE_BUTTON"
    this.testTagsAsResourceId = true
}

/** The flash button's semantics. */
fun flashButtonSemantics(receiver: SemanticsPropertyReceiver) = with(receiver) {
    this.testTag = "FLASH_BUTTON"
    this.testTagsAsResourceId = true
}

/** The zoom button's semantics. */
fun zoomButtonSemantics(receiver: SemanticsPropertyReceiver) = with(receiver) {
    this.testTag = "ZOOM_BUTTON"
    this.testTagsAsResourceId = true
}

@Suppress("AssignedValueIsNeverRead")
@Composable
fun GalleroCameraActionBar(
    config: ActionBarConfiguration,
    flashEnabled: State<Boolean>,
    cameraModule: State<CameraModule>,
    flashButtonEnabled: State<Boolean>,
    zoomState: State<Float>,
    onAction: (UiAction) -> Unit
) {
    // `spacedBy(16.dp, Alignment.End)` packs the visible buttons against the end edge with 16dp
    // gaps. A hidden button leaves no gap. In left-to-right layouts the order is flash, zoom,
    // camera switch.
    Row(
        modifier = Modifier
            .height(Constants.Ui.actionBarHeight)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Flash needs both the configuration flag and the runtime `flashButtonEnabled` state, so
        // it can vanish while visible is true.
        if (config.flashButton.visible && flashButtonEnabled.value) {
            FlashButton(config.flashButton, flashEnabled, onAction)
        }
        if (config.zoomButton.visible) {
            ZoomButton(config.zoomButton, zoomState, onAction)
        }
        if (config.flipCameraButton.visible) {
            CameraModuleButton(config.flipCameraButton, cameraModule, onAction)
        }
    }
}

/**
 * The ripple is driven through a separate `indication` that shares the click's interaction source,
 * so presses from `clickable` still trigger it. Because `clip(CircleShape)` comes first, both the
 * ripple and the touch feedback stay inside the rounded shape. The ripple modifier sits outside
 * `background`, so the ripple draws over the fill.
 */
@Composable
fun GalleroRoundButton(
    modifier: Modifier = Modifier,
    color: Color,
    onClickAction: () -> Unit,
    contentDescription: String?,
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered so the colour object is built once per composition of this button, not on every
    // recomposition.
    val rippleColor = remember {
        GalleroColor("?sbColorSurfaceLow")
    }
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .sizeIn(minWidth = buttonSize)
            .height(buttonSize)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = contentDescription?.textValue(),
                role = Role.Button,
                onClick = onClickAction
            )
            .indication(interactionSource, ripple(color = rippleColor.colorOrPalette()))
            .background(color, CircleShape)
            .padding(bottom = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Preview with flash off and the front camera active, so the camera-switch button uses its active
 * colours and zoom shows "1.5x".
 */
@Composable
private fun GalleroCameraActionBarPreview() {
    GalleroCameraActionBar(
        config = ActionBarConfiguration(),
        flashEnabled = remember { mutableStateOf(false) },
        flashButtonEnabled = remember { mutableStateOf(true) },
        zoomState = remember { mutableStateOf(1.5f) },
        cameraModule = remember { mutableStateOf(CameraModule.FRONT) },
        onAction = ::galleroCameraActionBarPreviewAction
    )
}

/** The previews' action handlers: the previews answer no action. */
fun galleroCameraActionBarPreviewAction(action: UiAction) {}

/**
 * Ignores every action, like the other preview handler.
 */
fun galleroCameraActionBarPreviewFlashOnAction(action: UiAction) {}

/**
 * Preview with flash on and the back camera: the flash button shows its active colours and
 * flash-on icon, and the camera-switch button its normal colours.
 */
@Composable
private fun GalleroCameraActionBarPreviewFlashOn() {
    GalleroCameraActionBar(
        config = ActionBarConfiguration(),
        flashEnabled = remember { mutableStateOf(true) },
        flashButtonEnabled = remember { mutableStateOf(true) },
        zoomState = remember { mutableStateOf(1.5f) },
        cameraModule = remember { mutableStateOf(CameraModule.BACK) },
        onAction = ::galleroCameraActionBarPreviewFlashOnAction
    )
}

/** The zoom button's label: the zoom factor as "2x", or "1.5x" when it is not whole. */
@SuppressLint("DefaultLocale")
@Composable
fun ZoomButtonContent(zoomState: State<Float>, button: RoundButton, contentDescription: String?) {
    // Reading `zoomState.value` here limits recomposition on zoom changes to this label.
    // `String.format` without a locale uses the device default, so the decimal form can render as
    // "1,5x".
    val zoom = zoomState.value
    val format = if (zoom % 1f == 0f) ZOOM_VALUE_FORMAT_WHOLE else ZOOM_VALUE_FORMAT_DECIMAL
    Text(
        text = String.format(format, zoom),
        modifier = Modifier.padding(horizontal = 8.dp).semantics { contentDescription?.let { this.contentDescription = it } },
        color = button.foregroundColor.colorOrPalette(),
        style = LocalGalleroTheme.current.typography.body2,
    )
}

// The restart entries that the hand-compiled CameraActionBarLambda calls: each composes its button
// again with the arguments it captured.

internal fun cameraModuleButtonContent(
    button: RoundButton,
    cameraModule: State<CameraModule>,
    onAction: (UiAction) -> Unit,
    changed: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { CameraModuleButton(button, cameraModule, onAction) }

/**
 * Composes `FlashButton` again with the captured state, so it re-reads `flashEnabled` and picks
 * colours and icon afresh.
 */
internal fun flashButtonContent(
    button: RoundButton,
    flashEnabled: State<Boolean>,
    onAction: (UiAction) -> Unit,
    changed: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { FlashButton(button, flashEnabled, onAction) }

/**
 * Composes `ZoomButton` again, re-reading `zoomState` through `ZoomButtonContent` to redraw the
 * label.
 */
internal fun zoomButtonContent(
    button: RoundButton,
    zoomState: State<Float>,
    onAction: (UiAction) -> Unit,
    changed: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { ZoomButton(button, zoomState, onAction) }
