package j0

/** Compose's Shape under the shrinker's name. */
typealias e_2 = androidx.compose.ui.graphics.Shape
