/*
 * Extensions that return the plain string of a styled text or a button configuration; a nullable
 * string passes through unchanged, null included.
 */
package io.gallero.sdk.ui_v2.common.utils

import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.StyledText

/** The text that a configured text shows. */
fun StyledText.textValue(): String = text

fun ButtonConfiguration.textValue(): String = text

fun String?.textValue(): String? = this
