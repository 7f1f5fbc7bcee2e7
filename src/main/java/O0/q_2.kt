package O0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path

/** Compose's Canvas under the shrinker's member name: e(path, paint) draws the path. */
fun Canvas.e(path: Path, paint: Paint) = drawPath(path, paint)
