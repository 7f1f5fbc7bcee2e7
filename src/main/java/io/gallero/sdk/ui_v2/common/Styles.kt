/*
 * Reusable styles for texts, button foregrounds and backgrounds, icons and badges. Their default
 * colours are palette references that GalleroColor resolves in the current theme.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A text of the configuration with its visibility, colour and shadow. */
@Parcelize
data class StyledText(
    var visible: Boolean = true,
    var text: String = "",
    var color: GalleroColor = GalleroColor("?sbColorOnSurface"),
    var useShadow: Boolean = false,
) : Parcelable

/** Colour of a button's text and icon, whether the icon shows, and the text's shadow. */
@Parcelize
data class ForegroundStyle(
    var iconVisible: Boolean = true,
    var color: GalleroColor = GalleroColor("?sbColorOnPrimary"),
    var useShadow: Boolean = false,
) : Parcelable

/** Fill and outline of a button or hint; a stroke of width 0 draws no outline. */
@Parcelize
data class BackgroundStyle(
    var strokeColor: GalleroColor = GalleroColor("#00000000"),
    var fillColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var strokeWidth: Double = 0.0,
) : Parcelable

/**
 * An icon's visibility and its colour, which is on-surface by default.
 */
@Parcelize
data class IconStyle(
    var visible: Boolean = true,
    var color: GalleroColor = GalleroColor("?sbColorOnSurface"),
) : Parcelable

/**
 * A badge's visibility and colours; by default it puts on-surface content on a surface background.
 */
@Parcelize
data class BadgeStyle(
    var visible: Boolean = true,
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var foregroundColor: GalleroColor = GalleroColor("?sbColorOnSurface"),
) : Parcelable
