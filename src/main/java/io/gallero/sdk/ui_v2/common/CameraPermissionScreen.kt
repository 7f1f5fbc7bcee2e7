package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the scanner shows while the camera permission is not granted. */
@Parcelize
data class CameraPermissionScreen(
    var background: GalleroColor = GalleroColor("?sbColorSurface"),
    var iconBackground: GalleroColor = GalleroColor("?sbColorOutline"),
    var icon: IconStyle = IconStyle(color = GalleroColor("?sbColorOnSurface")),
    var enableCameraTitle: StyledText = StyledText(text = "Camera permission denied"),
    var enableCameraExplanation: StyledText = StyledText(
        text = "Allow the app to use the camera to scan barcodes."
    ),
    var enableCameraButton: ButtonConfiguration = ButtonConfiguration(text = "Grant permission"),
    var closeButton: ButtonConfiguration = ButtonConfiguration(
        text = "Close",
        background = BackgroundStyle(fillColor = GalleroColor("#00000000")),
        foreground = ForegroundStyle(color = GalleroColor("?sbColorPrimary")),
    ),
    var statusBarMode: StatusBarMode = StatusBarMode.DARK,
) : Parcelable
