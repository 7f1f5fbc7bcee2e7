/*
 * Converts a button's settings between ButtonConfiguration and BarButtonConfiguration, carrying
 * over visibility, text, shadow, icon visibility, color and background.
 */
package io.gallero.sdk.ui_v2.common.components

import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.StyledText

/**
 * The resulting title's visibility is always true, whatever the source holds.
 */
fun ButtonConfiguration.toBarButtonConfiguration(): BarButtonConfiguration =
    BarButtonConfiguration(
        visible,
        StyledText(true, text, foreground.color, foreground.useShadow),
        icon = IconStyle(foreground.iconVisible, foreground.color),
        background = background
    )

/**
 * The title's own color and visibility are never read. A bar button converted to a button and back
 * therefore ends with a visible title, and its title color is not carried through.
 */
fun BarButtonConfiguration.toButtonConfiguration(): ButtonConfiguration =
    ButtonConfiguration(
        visible,
        title.text,
        foreground = ForegroundStyle(icon.visible, icon.color, title.useShadow),
        background = background
    )
