package content

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpRect

/** A layer drawn over or under the finder overlay; it gets the finder's bounds. */
typealias ComposableContent = @Composable (DpRect) -> Unit
