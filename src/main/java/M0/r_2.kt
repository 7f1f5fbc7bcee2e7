package M0

/** Compose's FocusState under the shrinker's name. */
typealias r_2 = androidx.compose.ui.focus.FocusState
