/*
 * Local alias of Compose's FloatAnimationSpec; no new type or wrapper is made.
 */
package animation

typealias FloatAnimationSpec = androidx.compose.animation.core.FloatAnimationSpec
