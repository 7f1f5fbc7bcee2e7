/*
 * Modifier helpers: one defers a factory until composition time, and the other expands such
 * deferred modifiers inside the current composer.
 */
package H0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

/**
 * Compose's composed modifiers: a(modifier, factory) is the modifier composed with the factory's,
 * c(modifier, composer) the modifier materialized for the node being composed.
 */
object a_2 {
    fun a(modifier: Modifier, factory: (Modifier) -> Modifier): Modifier = modifier.composed { factory(this) }

    /**
     * Expands any composed parts of the modifier inside this composer.
     */
    fun c(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}
