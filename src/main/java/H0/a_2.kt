package H0

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Compose's composed modifiers: a(modifier, factory) is the modifier composed with the factory's. */
object a_2 {
    fun a(modifier: Modifier, factory: (Modifier) -> Modifier): Modifier = modifier.composed { factory(this) }
}
