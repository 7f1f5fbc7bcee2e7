/*
 * Defines the scanner's text styles and adds a shared drop shadow to a style when a StyledText or
 * ForegroundStyle sets useShadow. Both overloads copy the style with only the shadow replaced.
 * Without the flag they return the same instance, so a shadow already on the style stays.
 */
package io.gallero.sdk.ui_v2.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.StyledText

/** The scanner UI's text styles. */
data class GalleroTypography(
    val h1: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val h2: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 22.sp, fontWeight = FontWeight.Bold),
    val h3: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val subtitle2: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val body2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp),
    val caption2: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
)

/**
 * Black at half opacity, 1 px below the text, with blur radius 4; one instance is shared by both
 * overloads.
 */
private val textShadow = Shadow(Color.Black.copy(alpha = 0.5f), Offset(0f, 1f), 4f)

/** This style with a soft drop shadow when the text asks for one. */
@Composable
fun TextStyle.withShadow(text: StyledText): TextStyle = if (text.useShadow) copy(shadow = textShadow) else this

/**
 * Follows the same rule as the StyledText overload, keyed on the foreground's useShadow.
 */
@Composable
fun TextStyle.withShadow(foreground: ForegroundStyle): TextStyle =
    if (foreground.useShadow) copy(shadow = textShadow) else this
