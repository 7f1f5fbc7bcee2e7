package f0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/** Foundation layout's BoxWithConstraintsScope under the shrinker's name. */
interface u_2 : BoxWithConstraintsScope
