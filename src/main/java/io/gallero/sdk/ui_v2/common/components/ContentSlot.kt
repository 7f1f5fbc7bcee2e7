package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Places [content] in a column. Mode 0 wraps the content, any other mode fills the available size.
 */
class ContentSlot(
    private val content: @Composable ColumnScope.() -> Unit,
    private val containerMode: Int,
) {

    /**
     * Both branches run content in a ColumnScope, so content can use weight and alignment
     * modifiers in either mode.
     */
    @Composable
    operator fun invoke() {
        when (containerMode) {
            0 -> Column {
                content()
            }
            else -> Column(modifier = Modifier.fillMaxSize()) {
                content()
            }
        }
    }
}
