package H0

import androidx.compose.ui.Modifier

/** then */
fun Modifier.j(other: Modifier): Modifier = then(other)
