/*
 * Bundles a palette and typography into a theme held in a static composition local, with a default
 * theme for compositions that provide none. paletteColor reads the current palette and turns the
 * colour it selects into a Compose Color.
 */
package io.gallero.sdk.ui_v2.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette

/** The palette that "?name" colours resolve against, and the text styles of the scanner's UI. */
data class GalleroTheme(
    val palette: Palette = Palette(),
    val typography: GalleroTypography = GalleroTypography(),
)

fun createDefaultTheme(): GalleroTheme = GalleroTheme()

/** The theme of the composition; the default one unless a screen provides its own. */
val LocalGalleroTheme: ProvidableCompositionLocal<GalleroTheme> =
    staticCompositionLocalOf { createDefaultTheme() }

/**
 * The colour that [selector] picks from the current palette. The palette is both the receiver and
 * the parameter, so `{ sbColorOutline }` and `{ it.sbColorSurface }` pick alike.
 */
@Composable
fun paletteColor(selector: Palette.(Palette) -> GalleroColor): Color {
    // The local is static, so providing a different theme recomposes the whole provided subtree
    // rather than tracking this one read.
    val palette = LocalGalleroTheme.current.palette
    return palette.selector(palette).colorOrPalette()
}
