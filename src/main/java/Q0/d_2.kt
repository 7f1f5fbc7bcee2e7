/*
 * Extensions that reach a DrawScope's draw context and its canvas, and that draw a path into a
 * given scope in one colour, filled or stroked according to the style.
 */
package Q0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * Compose's DrawScope under the shrinker's member names: c0() is its draw context, whose o() is the
 * canvas; z(scope, path, color, style) draws the path in that colour and style (alpha and blend
 * mode left as they are).
 */
fun DrawScope.c0(): DrawContext = drawContext

fun DrawContext.o(): Canvas = canvas

/**
 * The scope argument, not the receiver, is the one drawn into.
 */
fun DrawScope.Companion.z(scope: DrawScope, path: Path, color: Color, style: DrawStyle, alpha: Int, defaults: Int) =
    scope.drawPath(path, color, style = style)
