package H0

import androidx.compose.ui.Alignment

/** Compose's Alignment constants under the shrinker's names: e is Center. */
object b_2 {
    val e: Alignment = Alignment.Center
}
