package O0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** Compose's SolidColor brush of a packed colour, under the shrinker's name. */
fun S_2(color: Long): Brush = SolidColor(Color(color.toULong()))
