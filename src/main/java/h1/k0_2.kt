/*
 * Re-exports the density local, so both names refer to the same object.
 */
package h1

/** Compose UI's composition locals under the shrinker's other name: f is LocalDensity (CompositionLocals' density). */
object k0_2 {
    val f = CompositionLocals.density
}
