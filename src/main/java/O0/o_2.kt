package O0

/** Compose's Brush under the shrinker's name. */
typealias o_2 = androidx.compose.ui.graphics.Brush
