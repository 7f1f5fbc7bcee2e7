/*
 * Exposes Composer.Empty as a Java field: the sentinel rememberedValue gives for a slot where
 * nothing is stored yet.
 */
package v0

import androidx.compose.runtime.Composer

/** Compose's Composer companion under the shrinker's name: Empty marks a slot that holds nothing yet. */
object ComposerCompanion {
    @JvmField val Empty: Any = Composer.Empty
}
