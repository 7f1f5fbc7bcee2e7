package T0

/** Compose's Painter under the shrinker's name. */
typealias c_2 = androidx.compose.ui.graphics.painter.Painter
