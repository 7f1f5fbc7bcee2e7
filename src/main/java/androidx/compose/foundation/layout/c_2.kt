package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** Foundation layout's size modifiers under the shrinker's names: c fills the whole size. */
object c_2 {
    val c: Modifier = Modifier.fillMaxSize()
}
