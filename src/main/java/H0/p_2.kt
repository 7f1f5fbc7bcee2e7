package H0

/** Compose's Modifier under the shrinker's name. */
typealias p_2 = androidx.compose.ui.Modifier

/** then */
fun p_2.j(other: p_2): p_2 = then(other)
