/*
 * A null configuration composes nothing, so callers pass one only when a finder should show.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The camera's finder overlay over the whole preview; none without a configuration. */
@Composable
fun FinderOverlay(configuration: FinderConfiguration?) {
    if (configuration != null) GalleroFinderOverlay(Modifier.fillMaxSize(), configuration)
}
