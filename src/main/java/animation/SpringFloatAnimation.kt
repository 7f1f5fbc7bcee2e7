/*
 * A second alias of Compose's FloatSpringSpec, interchangeable with FloatSpringSpec here.
 */
package animation

typealias SpringFloatAnimation = androidx.compose.animation.core.FloatSpringSpec
