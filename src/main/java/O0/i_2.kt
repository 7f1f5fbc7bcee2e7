/*
 * Converts an Android CornerPathEffect into a Compose PathEffect through the graphics library's
 * interop extension.
 */
package O0

import android.graphics.CornerPathEffect
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.toComposePathEffect

/** Compose's PathEffect under the shrinker's name, made from Android's (its corners rounded). */
typealias i_2 = PathEffect

fun i_2(effect: CornerPathEffect): i_2 = effect.toComposePathEffect()
