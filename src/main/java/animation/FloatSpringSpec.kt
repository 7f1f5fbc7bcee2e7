/*
 * Local alias of Compose's FloatSpringSpec; both names mean the same class.
 */
package animation

typealias FloatSpringSpec = androidx.compose.animation.core.FloatSpringSpec
