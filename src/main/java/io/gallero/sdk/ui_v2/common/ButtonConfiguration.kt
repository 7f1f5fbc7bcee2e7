package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A text button: its text, text and icon colour, background and accessibility description. */
@Parcelize
data class ButtonConfiguration(
    var visible: Boolean = true,
    var text: String = "",
    var accessibilityDescription: String? = null,
    var background: BackgroundStyle = BackgroundStyle(),
    var foreground: ForegroundStyle = ForegroundStyle(),
) : Parcelable

/** A button with an icon over its title. */
@Parcelize
data class BarButtonConfiguration(
    var visible: Boolean = true,
    var title: StyledText = StyledText(color = GalleroColor("?sbColorOnPrimary")),
    var icon: IconStyle = IconStyle(color = GalleroColor("?sbColorOnPrimary")),
    var background: BackgroundStyle = BackgroundStyle(fillColor = GalleroColor("#00000000")),
    var accessibilityDescription: String? = null,
) : Parcelable

/** A round icon button of the camera's action bar, with the colours it takes while active. */
@Parcelize
data class RoundButton(
    var visible: Boolean = true,
    var accessibilityDescription: String? = null,
    var backgroundColor: GalleroColor = GalleroColor("#7A000000"),
    var foregroundColor: GalleroColor = GalleroColor("#FFFFFFFF"),
    var activeBackgroundColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var activeForegroundColor: GalleroColor = GalleroColor("?sbColorOnPrimary"),
) : Parcelable

/** A round button with a counter badge. */
@Parcelize
data class BadgedButton(
    var visible: Boolean = true,
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var foregroundColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var badgeBackgroundColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var badgeForegroundColor: GalleroColor = GalleroColor("?sbColorOnPrimary"),
) : Parcelable

/** The camera's action bar: flash, zoom and camera-switch buttons. */
@Parcelize
data class ActionBarConfiguration(
    var flashButton: RoundButton = RoundButton(),
    var zoomButton: RoundButton = RoundButton(),
    var flipCameraButton: RoundButton = RoundButton(),
) : Parcelable
