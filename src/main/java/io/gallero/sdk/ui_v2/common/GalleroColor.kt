/*
 * Reading the theme palette goes through a CompositionLocal, so resolving a colour must happen
 * inside composition, which is why colorOrPalette is @Composable.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import kotlinx.parcelize.Parcelize

/**
 * A colour of the configuration: "#AARRGGBB" or "#RRGGBB" stands for itself, "?name" for the
 * colour of that name in the current theme's palette ("?sbColorPrimary").
 */
@Parcelize
data class GalleroColor(val value: String, val custom: Boolean = false) : Parcelable {

    /**
     * Formats the colour's ARGB int as eight hex digits; opaque red, 0xFFFF0000, becomes
     * "#FFFF0000".
     */
    constructor(color: Color) : this(String.format("#%08X", color.toArgb()))

    @Composable
    @JvmName("colorOrPalette_WaAFU9c")
    fun colorOrPalette(): Color =
        if (value.startsWith("?")) {
            // The palette entry is resolved again, so it may be hex or another reference; an
            // unknown name makes colorNamed throw IllegalArgumentException.
            LocalGalleroTheme.current.palette.colorNamed(value.substring(1)).colorOrPalette()
        } else {
            // A value that is neither "?" nor a colour parseColor accepts throws
            // IllegalArgumentException here.
            Color(android.graphics.Color.parseColor(value))
        }

    /** True when the colour, palette references resolved, has no alpha at all. */
    @Composable
    fun isTransparent(): Boolean = colorOrPalette().alpha == 0f
}
