/*
 * Re-exports ComposerCompanion.Empty as field a. It is the same object, so identity checks against
 * either agree.
 */
package v0

/** Compose's Composer companion under the shrinker's name: a is the empty slot (ComposerCompanion's Empty). */
object k_2 {
    @JvmField val a: Any = ComposerCompanion.Empty
}
