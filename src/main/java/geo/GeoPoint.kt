package geo

import androidx.compose.ui.text.input.TextFieldValue

/** Compose's TextFieldValue of [text], as the shrinker left its call (the default selection, 0, and composition). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GeoPoint(text: String, selection: Long, defaults: Int) = TextFieldValue(text)
