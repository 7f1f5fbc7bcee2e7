package O0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Compose's ColorKt under the shrinker's names: u is toArgb of a packed colour. */
object K_2 {
    @JvmStatic
    fun u(color: Long): Int = Color(color.toULong()).toArgb()
}
