/*
 * Configuration for an alert dialog, with palette references as its default colours. The action
 * button is hidden by default. Cancel has a transparent fill and primary-coloured text, unlike the
 * filled OK button.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An alert: title and subtitle over ok and cancel buttons, and an action button between them. */
@Parcelize
data class GalleroAlertDialog(
    var title: StyledText = StyledText(),
    var subtitle: StyledText = StyledText(),
    var okButton: ButtonConfiguration = ButtonConfiguration(text = "OK"),
    var actionButton: ButtonConfiguration = ButtonConfiguration(visible = false),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        text = "Cancel",
        background = BackgroundStyle(fillColor = GalleroColor("#00000000")),
        foreground = ForegroundStyle(color = GalleroColor("?sbColorPrimary")),
    ),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay"),
) : Parcelable {
    companion object {
        /**
         * Gives an instance with every default, the same as calling the constructor with no
         * arguments.
         */
        fun default(): GalleroAlertDialog = GalleroAlertDialog()
    }
}
