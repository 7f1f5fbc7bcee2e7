package B1

import androidx.compose.ui.unit.LayoutDirection

/** Compose's LayoutDirection under the shrinker's name. */
class l_2(val direction: LayoutDirection)
