package H0

/** Compose's Alignment under the shrinker's name. */
typealias c_2 = androidx.compose.ui.Alignment
