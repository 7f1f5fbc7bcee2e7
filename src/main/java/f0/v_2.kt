package f0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/** The BoxWithConstraintsScope of a layout pass, as a u_2. */
class v_2(scope: BoxWithConstraintsScope) : u_2, BoxWithConstraintsScope by scope
