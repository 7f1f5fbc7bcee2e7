package O0

/** Compose's Path under the shrinker's other name. */
typealias J_2 = androidx.compose.ui.graphics.Path
