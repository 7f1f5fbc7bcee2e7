/*
 * Plain-function forms of textValue that forward to the extensions; null stays null.
 */
package io.gallero.sdk.ui_v2.common.utils

import io.gallero.sdk.ui_v2.common.StyledText

/** textValue called with the text as its argument, as well as on it. */
fun textValue(text: StyledText): String = text.textValue()

fun textValue(text: String?): String? = text.textValue()
