package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The named colours that a GalleroColor "?name" refers to. */
@Parcelize
data class Palette(
    var sbColorPrimary: GalleroColor = GalleroColor("#FF1E5BD6"),
    var sbColorOnPrimary: GalleroColor = GalleroColor("#FFFFFFFF"),
    var sbColorSurface: GalleroColor = GalleroColor("#FFFFFFFF"),
    var sbColorSurfaceLow: GalleroColor = GalleroColor("#26000000"),
    var sbColorOnSurface: GalleroColor = GalleroColor("#FF1C1B1F"),
    var sbColorOutline: GalleroColor = GalleroColor("#FFC4C6CF"),
    var sbColorModalOverlay: GalleroColor = GalleroColor("#A3000000"),
) : Parcelable {

    /** The colour of the given name; an unknown name is an error in the configuration. */
    fun colorNamed(name: String): GalleroColor = when (name) {
        "sbColorPrimary" -> sbColorPrimary
        "sbColorOnPrimary" -> sbColorOnPrimary
        "sbColorSurface" -> sbColorSurface
        "sbColorSurfaceLow" -> sbColorSurfaceLow
        "sbColorOnSurface" -> sbColorOnSurface
        "sbColorOutline" -> sbColorOutline
        "sbColorModalOverlay" -> sbColorModalOverlay
        else -> throw IllegalArgumentException("No palette colour $name")
    }
}
