package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** How the top bar is drawn: a solid colour, a gradient into the camera, or not at all. */
enum class TopBarMode { SOLID, GRADIENT, HIDDEN }

/** The status bar's icons: dark ones (on a light bar), light ones, or no status bar. */
enum class StatusBarMode { DARK, LIGHT, HIDDEN }

/** The screen's top bar: title, background and the cancel button that goes back. */
@Parcelize
data class TopBarConfiguration(
    var title: StyledText = StyledText(text = "", color = GalleroColor("?sbColorOnPrimary")),
    var backgroundMode: TopBarMode = TopBarMode.SOLID,
    var statusBarMode: StatusBarMode = StatusBarMode.LIGHT,
    var backgroundColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        text = "Cancel",
        background = BackgroundStyle(fillColor = GalleroColor("#00000000")),
    ),
) : Parcelable {
    /** The screens read the background mode under this name. */
    @IgnoredOnParcel
    val mode: TopBarMode get() = backgroundMode
}
