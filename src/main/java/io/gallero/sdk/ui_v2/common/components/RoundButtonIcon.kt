/*
 * Draws a round button's icon, tinted with the given color, and uses the button's accessibility
 * description as the content description.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.utils.textValue

class RoundButtonIcon(
    private val button: RoundButton,
    private val color: GalleroColor,
    private val icon: Painter? = null,
) {

    @Composable
    operator fun invoke() {
        // A painter passed to the constructor wins; without one, the camera-module toggle drawable
        // is loaded as the default.
        val painter = icon ?: painterResource(R.drawable.ic_camera_module_toggle)
        val tint = color.colorOrPalette()
        Icon(
            painter = painter,
            contentDescription = button.accessibilityDescription.textValue(),
            tint = tint
        )
    }
}
