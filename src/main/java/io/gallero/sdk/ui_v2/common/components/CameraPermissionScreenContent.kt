/*
 * Builds the permission screen as one centred column in which each part (icon, title, explanation,
 * enable-camera button, close button) is drawn only when its entry in permissionScreen is visible.
 * Every spacer sits inside its part's if block, so hidden parts leave no gap behind. The
 * enable-camera button either asks the system for the camera permission again or opens the app's
 * page in system settings, decided from the permission status at the moment of the click. The
 * close button only forwards to onClose.
 */
package io.gallero.sdk.ui_v2.common.components

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

/**
 * Content of the camera permission screen: an optional icon in a circle, the title,
 * the explanation, the enable-camera button and the close button.
 */
class CameraPermissionScreenContent(
    val permissionScreen: CameraPermissionScreen,
    val onClose: () -> Unit,
) : @Composable () -> Unit {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun invoke() {
        // The column fills the available width but no more than 500 dp, with 16 dp of padding on
        // each side; the width cap is applied before the padding, so the content itself is at most
        // 468 dp wide.
        Column(
            H0.a_2.a(
                Modifier.fillMaxWidth().widthIn(max = 500.dp).padding(horizontal = 16.dp),
                f0.j0_2(3, 1),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 100 dp filled circle with a 45 dp icon centred in it; the icon has a null content
            // description, so accessibility services skip it.
            if (permissionScreen.icon.visible) {
                Box(
                    Modifier.size(100.dp).background(
                        permissionScreen.iconBackground.colorOrPalette(),
                        CircleShape
                    ), Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_permission), contentDescription = null,
                        modifier = Modifier.size(45.dp), tint = permissionScreen.icon.color.colorOrPalette()
                    )
                }
                Spacer(Modifier.height(24.dp))

            }

            // The title is cut to two lines with an ellipsis, so long texts cannot push the
            // buttons down without limit.
            if (permissionScreen.enableCameraTitle.visible) {
                Text(
                    permissionScreen.enableCameraTitle.textValue(),
                    color = permissionScreen.enableCameraTitle.color.colorOrPalette(),
                    style = LocalGalleroTheme.current.typography.h2.withShadow(permissionScreen.enableCameraTitle),
                    textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(12.dp))

            }

            // The explanation gets up to five lines before it is ellipsized.
            if (permissionScreen.enableCameraExplanation.visible) {
                Text(
                    permissionScreen.enableCameraExplanation.textValue(),
                    style = LocalGalleroTheme.current.typography.body2.withShadow(permissionScreen.enableCameraExplanation),
                    color = permissionScreen.enableCameraExplanation.color.colorOrPalette(),
                    textAlign = TextAlign.Center, maxLines = 5, overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(24.dp))

            }

            if (permissionScreen.enableCameraButton.visible) {
                // Stays null in previews, where no permission state exists; the button then
                // receives a remembered no-op click handler.
                var onEnableCamera: (() -> Unit)? = null
                // The permission request is only wired outside of previews.
                if (!LocalInspectionMode.current) {
                    // This is an application context, not an activity, so the settings intent
                    // below needs FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                    val applicationContext = LocalContext.current.applicationContext
                    val state = rememberPermissionState(Manifest.permission.CAMERA)
                    // Remembered without keys, so the handler captures the state and context of
                    // the first composition; state.status is still read when the click happens, so
                    // the branch always reflects the current status.
                    onEnableCamera = remember {
                        {
                            // When the rationale flag is set the system dialog is shown again; in
                            // every other status the user is sent to settings.
                            if (state.status.shouldShowRationale) {
                                state.launchPermissionRequest()
                            } else {
                                // The URI has the form package:<application id>, which opens the
                                // details screen of this app.
                                applicationContext.startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", applicationContext.packageName, null)
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        }
                    }
                }
                // The height is fixed first, so fillMaxSize makes the button span the full column
                // width but stay 48 dp tall.
                val buttonModifier = Modifier.height(48.dp).fillMaxSize()
                GalleroButton(
                    buttonModifier,
                    permissionScreen.enableCameraButton,
                    onClick = onEnableCamera ?: remember { {} },
                )
                Spacer(Modifier.height(15.dp))

            }

            if (permissionScreen.closeButton.visible) {
                // Gets the same 48 dp full-width sizing as the enable-camera button.
                GalleroButton(
                    Modifier.height(48.dp).fillMaxSize(),
                    permissionScreen.closeButton,
                    onClick = onClose
                )

            }

        }

    }
}
