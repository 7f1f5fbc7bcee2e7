/*
 * Shows a card asking the user to grant camera access, styled entirely by a
 * CameraPermissionScreen. The card holds an icon, a title, an explanation, a button that opens the
 * app's system settings page and a close button that calls the caller's onClose.
 * GalleroCameraPermissionView is the public entry: it paints the screen background, insets the
 * content from the system bars and hands the config to PermissionView. PermissionView sets the
 * status bar through GalleroSystemBar and lays the five elements out in one vertical
 * ConstraintLayout chain. Both previews share one mutable default config and change its visibility
 * flags before each render.
 */
package io.gallero.sdk.ui_v2.common.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.utils.textValue
import O0.K_2
import O0.t_2

/**
 * Module-level and mutable: both previews write visibility flags into this same instance, so a
 * flag set by one preview stays set for the other unless it is overwritten. Only texts, colors and
 * stroke widths are set here. The close button's stroke color equals its fill color and its width
 * is 0.0, so by default no outline shows.
 */
private val defaultPermissionConfig = CameraPermissionScreen().apply {
    enableCameraTitle.text = "Enable Camera Permissions"
    enableCameraTitle.color = GalleroColor(t_2.b)
    enableCameraExplanation.text = "Gallero SDK needs access to your camera to scan documents."
    enableCameraExplanation.color = GalleroColor(t_2.c)
    enableCameraButton.text = "Enable Permissions"
    // let followed by a trailing it works like apply here: the new style is configured and then
    // returned as the assigned value.
    enableCameraButton.foreground = ForegroundStyle().let {
        it.color = GalleroColor(t_2.f); it
    }
    enableCameraButton.background = BackgroundStyle().let {
        it.fillColor = GalleroColor(t_2.g)
        it.strokeWidth = 0.0
        it
    }
    closeButton.text = "Close"
    closeButton.background = BackgroundStyle().let {
        it.fillColor = GalleroColor(t_2.j)
        it.strokeColor = GalleroColor(t_2.j)
        it.strokeWidth = 0.0
        it
    }
    closeButton.foreground = ForegroundStyle().let {
        it.color = GalleroColor(t_2.g)
        it
    }
}

/**
 * The texts, colors and visibility flags come from permissionScreen; a hidden element is gone
 * from the layout, and its neighbours close up.
 */
@Composable
private fun PermissionView(permissionScreen: CameraPermissionScreen, onClose: () -> Unit) {
    // lightStatusBars is true only for StatusBarMode.DARK, and the status bar stays visible for
    // every mode except HIDDEN.
    GalleroSystemBar(
        statusBarColor = t_2.j,
        lightStatusBars = permissionScreen.statusBarMode == StatusBarMode.DARK,
        isStatusBarVisible = permissionScreen.statusBarMode != StatusBarMode.HIDDEN
    ) {
        // Centers the card in the area left after the safe-content insets.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .safeContentPadding()
                .fillMaxSize()
        ) {
            // Read during composition so that the enable button's click lambda can capture it,
            // since a composition local cannot be read inside onClick.
            val context = LocalContext.current
            // Modifier order sets the card size. The outer 16dp horizontal padding is a margin
            // outside the background, widthIn clamps the background to 270–540dp, and the inner
            // 16dp padding is taken from that width, leaving content between 238dp and 508dp wide.
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .background(Color(0), RoundedCornerShape(16.dp))
                    .widthIn(270.dp, 540.dp)
                    .padding(16.dp)
            ) {
                // Each element links its top to the element above and its bottom to the element
                // below, running from parent.top to parent.bottom. Setting Visibility.Gone on any
                // element therefore lets the chain close over it instead of leaving a gap.
                val (icon, title, explanation, enableCamera, close) = createRefs()

                // Sized to a third of the card width and constrained to a 1:1 ratio.
                Icon(
                    Icons.Outlined.CameraAlt,
                    "",
                    Modifier
                        .fillMaxWidth(1f / 3)
                        .constrainAs(icon) {
                            top.linkTo(parent.top)
                            width = Dimension.ratio("1:1")
                            visibility = if (permissionScreen.icon.visible) Visibility.Visible else Visibility.Gone
                        },
                    permissionScreen.icon.color.colorOrPalette()
                )
                // The padding comes before constrainAs, so it is part of the measured text box and
                // moves with it; it only goes away when the title is Gone.
                Text(
                    permissionScreen.enableCameraTitle.textValue(),
                    Modifier
                        .wrapContentSize()
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 16.dp
                        ).constrainAs(title) {
                            top.linkTo(icon.bottom)
                            bottom.linkTo(explanation.top, 20.dp)
                            visibility = if (permissionScreen.enableCameraTitle.visible) Visibility.Visible else Visibility.Gone
                        },
                    permissionScreen.enableCameraTitle.color.colorOrPalette(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    permissionScreen.enableCameraExplanation.textValue(),
                    Modifier
                        .wrapContentSize()
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 16.dp)
                        .constrainAs(explanation) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(enableCamera.top, 16.dp)
                        visibility = if (permissionScreen.enableCameraExplanation.visible) Visibility.Visible else Visibility.Gone
                    },
                    permissionScreen.enableCameraExplanation.color.colorOrPalette(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                // A click sends the user to the app's details page in system settings; this
                // composable does not observe whether the permission was granted afterwards.
                Button(
                    colors = ButtonColors(
                        containerColor = permissionScreen.enableCameraButton.background.fillColor.colorOrPalette(),
                        contentColor = permissionScreen.enableCameraButton.foreground.color.colorOrPalette(),
                        disabledContainerColor = Color(0),
                        disabledContentColor = Color(0)
                    ),
                    onClick = { context.openPermissionSettings() },
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(enableCamera) {
                            top.linkTo(explanation.bottom)
                            bottom.linkTo(close.top, 16.dp)
                            visibility = if (permissionScreen.enableCameraButton.visible) Visibility.Visible else Visibility.Gone
                        }
                ) {
                    // Uses the same foreground color that ButtonColors already gives as
                    // contentColor, set here explicitly on the label.
                    Text(
                        permissionScreen.enableCameraButton.textValue(),
                        Modifier,
                        permissionScreen.enableCameraButton.foreground.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The border width is the config's strokeWidth read as dp, so the default 0.0
                // gives a zero-width border. The click only forwards to onClose.
                OutlinedButton(
                    border = BorderStroke(permissionScreen.closeButton.background.strokeWidth.dp, permissionScreen.closeButton.background.strokeColor.colorOrPalette()),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = permissionScreen.closeButton.background.fillColor.colorOrPalette()),
                    onClick = { onClose() },
                    modifier = Modifier.wrapContentSize().constrainAs(close) {
                        top.linkTo(enableCamera.bottom)
                        bottom.linkTo(parent.bottom)
                        visibility = if (permissionScreen.closeButton.visible) Visibility.Visible else Visibility.Gone
                    }
                ) {
                    Text(
                        permissionScreen.closeButton.textValue(),
                        Modifier,
                        permissionScreen.closeButton.foreground.color.colorOrPalette(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

@PreviewScreen
@Composable
private fun PermissionViewPreview() {

    // Mutates the shared default config on every composition, turning all five elements on before
    // rendering.
    with(defaultPermissionConfig) {
        icon.visible = true
        enableCameraTitle.visible = true
        enableCameraExplanation.visible = true
        enableCameraButton.visible = true
        closeButton.visible = true
    }

    GalleroCameraPermissionView(modifier = Modifier.fillMaxSize(),
                                permissionConfig = defaultPermissionConfig,
                                onClose = remember { {} })
}

@PreviewScreen
@Composable
private fun PermissionViewPreviewPartial() {

    // Only three flags are cleared here. The enable and close buttons keep whatever visibility the
    // shared config already holds, which is true once the full preview has run.
    with(defaultPermissionConfig) {
        icon.visible = false
        enableCameraTitle.visible = false
        enableCameraExplanation.visible = false
    }

    GalleroCameraPermissionView(modifier = Modifier.fillMaxSize(),
                                permissionConfig = defaultPermissionConfig,
                                onClose = remember { {} })
}

/**
 * The order of padding and insets matters. The bottom padding comes first, so bottomPadding = 56f
 * leaves a 56dp strip below the background unpainted. safeDrawingPadding comes after background,
 * so the fill reaches under the system bars while the card stays clear of them.
 */
@Composable
fun GalleroCameraPermissionView(
    modifier: Modifier = Modifier,
    permissionConfig: CameraPermissionScreen,
    bottomPadding: Float = 0f,
    onClose: () -> Unit
) {
    Box(
        modifier = modifier.padding(bottom = bottomPadding.dp)
            .background(permissionConfig.background.colorOrPalette(), K_2.a)
            .safeDrawingPadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        // safeDrawingPadding above consumes those insets, so the safeContentPadding inside
        // PermissionView only adds whatever part of the safe-content insets is not already
        // covered.
        PermissionView(permissionConfig, onClose)
    }
}

/**
 * Builds a package: URI from this app's packageName and opens that app's details page in settings.
 * FLAG_ACTIVITY_NEW_TASK lets the call start from a context that is not an Activity. If no
 * activity handles the intent, startActivity throws and nothing here catches it.
 */
fun Context.openPermissionSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
