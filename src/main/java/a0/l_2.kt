package a0

import androidx.compose.animation.core.AnimationSpec

/** Compose's AnimationSpec of a float. */
typealias l_2 = AnimationSpec<Float>
