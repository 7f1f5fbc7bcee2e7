package Q0

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

/** Compose's Stroke under the shrinker's name: of that width and path effect (miter, cap and join left as they are). */
fun g_2(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, defaults: Int): Stroke =
    Stroke(width = width, pathEffect = pathEffect)
