/*
 * Alias only: FloatAnimation and Compose's FloatAnimationSpec name one type.
 */
package animation

typealias FloatAnimation = androidx.compose.animation.core.FloatAnimationSpec
