package H0

/** Compose's Modifier under the shrinker's name. */
typealias p_2 = androidx.compose.ui.Modifier
