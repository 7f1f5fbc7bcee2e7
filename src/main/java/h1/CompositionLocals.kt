/*
 * Exposes LocalDensity as a static field, so Java code can read it directly.
 */
package h1

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** Compose UI's composition locals under the shrinker's names: density is LocalDensity. */
object CompositionLocals {
    @JvmField val density: CompositionLocal<Density> = LocalDensity
}
