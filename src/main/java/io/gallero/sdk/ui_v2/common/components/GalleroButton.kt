/*
 * Draws the SDK's configurable buttons on top of Material's Button. GalleroButton shows
 * single-line text with an optional trailing icon. GalleroBarButton stacks an icon above a title
 * and can show a progress spinner while loading. Both pass their configuration's background,
 * accessibility text, visibility and click to GalleroButtonAppearance, which picks a Text,
 * Outlined or Shape style from the background's fill, stroke colour and stroke width, derives
 * colours, elevation, border and semantics from that style, and then places the content lambda
 * inside. Clicks go through invokeClickIfEnabled, so a loading button still looks enabled but
 * drops taps. The opt-in on this line is required by testTagsAsResourceId.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package io.gallero.sdk.ui_v2.common.components

import O0.d
import O0.f
import O0.g
import O0.h
import O0.i
import androidx.compose.ui.ExperimentalComposeUiApi

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.common.utils.recompose

/**
 * Maps a ButtonConfiguration onto the shared appearance: the foreground colour becomes the
 * Button's content colour, the accessibility description's text value becomes the content
 * description, and DefaultButtonContent fills the body. When the caller omits textStyle, it is
 * read from LocalGalleroTheme at call time. A null testTag still ends up as "BUTTON", because the
 * appearance falls back to that value.
 */
@Composable
fun GalleroButton(
    modifier: Modifier = Modifier,
    config: ButtonConfiguration,
    painter: Painter? = null,
    imageVector: ImageVector? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    textStyle: TextStyle = LocalGalleroTheme.current.typography.body1,
    testTag: String? = "BUTTON",
) {
    // visible is forwarded unchanged, so an invisible config composes nothing at all, not even an
    // empty slot.
    GalleroButtonAppearance(
        modifier = modifier,
        background = config.background,
        accessibilityDescription = config.accessibilityDescription.textValue(),
        tag = testTag,
        contentColor = config.foreground.color,
        visible = config.visible,
        onClick = onClick,
        enabled = enabled,
        contentPadding = contentPadding,
    ) {
        // enabled is passed to the body because the icon dims its own tint. The text sets no
        // colour, so it takes the content colour the Button provides.
        DefaultButtonContent(config, textStyle, painter, imageVector, enabled)
    }
}

/**
 * Lays text and icon out in one row, text first. Either part may be missing: blank text and no
 * icon still leave the Button with its padding but no content.
 */
@Composable
internal fun DefaultButtonContent(
    config: ButtonConfiguration,
    textStyle: TextStyle,
    painter: Painter?,
    imageVector: ImageVector?,
    enabled: Boolean,
) {
    // Vertical centring lines the 20 dp icon up with the middle of the single text line.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Blank text, such as "" or only spaces, is skipped entirely instead of being drawn as an
        // empty line. The same textValue() test is repeated below for the spacer, so both
        // decisions agree.
        if (config.textValue().isNotBlank()) {
            Text(
                text = config.textValue(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle.withShadow(config.foreground),
            )
        }
        // An icon needs a source and the foreground's iconVisible flag. A painter wins over an
        // image vector when both are given, so the !! below runs only when painter is null, which
        // this condition means imageVector is not.
        if ((painter != null || imageVector != null) && config.foreground.iconVisible) {
            if (config.textValue().isNotBlank()) {
                // The 6 dp gap appears only between text and icon, so an icon-only button has no
                // leading space.
                Spacer(modifier = Modifier.width(6.dp))
            }
            // The icon has no content description of its own; any description for the button comes
            // from the appearance's semantics.
            Icon(
                modifier = Modifier.size(20.dp),
                painter = painter ?: rememberVectorPainter(imageVector!!),
                tint = if (enabled) {
                    config.foreground.color.colorOrPalette()
                } else {
                    // The disabled tint keeps the hue and replaces the alpha with
                    // ContentAlpha.disabled, the same alpha the appearance uses for the Button's
                    // disabled content colour.
                    config.foreground.color.colorOrPalette().copy(alpha = ContentAlpha.disabled)
                },
                contentDescription = null,
            )
        }
    }
}

/**
 * Bar variant with 8 dp padding on every side and caption2 text by default. isLoading reaches both
 * the appearance, which ignores clicks while loading, and the content, which swaps in a spinner.
 * The content colour is a fixed GalleroColor instead of a config value, because the bar content
 * sets its icon and title colours itself.
 */
@Composable
fun GalleroBarButton(
    modifier: Modifier = Modifier,
    config: BarButtonConfiguration,
    painter: Painter? = null,
    imageVector: ImageVector? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onClick: () -> Unit,
    textStyle: TextStyle = LocalGalleroTheme.current.typography.caption2,
    isLoading: Boolean = false,
    testTag: String? = "BUTTON",
) {
    GalleroButtonAppearance(
        modifier = modifier,
        background = config.background,
        accessibilityDescription = config.accessibilityDescription.textValue(),
        tag = testTag,
        contentColor = GalleroColor(Color.f),
        visible = config.visible,
        onClick = onClick,
        enabled = enabled,
        isLoading = isLoading,
        contentPadding = contentPadding,
    ) {
        BarButtonContent(config, textStyle, painter, imageVector, enabled, isLoading)
    }
}

@Composable
internal fun BarButtonContent(
    config: BarButtonConfiguration,
    textStyle: TextStyle,
    painter: Painter?,
    imageVector: ImageVector?,
    enabled: Boolean,
    isLoading: Boolean = false,
) {
    // Icon sits over title, 6 dp apart and centred horizontally. This layer and the ones on the
    // titles are created with clip = false, so their drawing is not cut to bounds.
    Column(
        modifier = Modifier.graphicsLayer(clip = false),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // showIcon and showTitle together select the layout: icon or spinner on top, and a visible
        // or transparent title below. When neither holds, the column is empty even while loading.
        val showIcon = (painter != null || imageVector != null) && config.icon.visible
        // A title needs both its visible flag and non-blank text. With text "" the title is
        // dropped, leaving an icon-only button.
        val showTitle = config.title.visible && config.title.text.isNotBlank()
        if (showIcon) {
            // While loading, a 24 dp spinner takes the icon's exact size and slot, so the button
            // keeps its size. The spinner uses the icon colour at full alpha, even when the button
            // is disabled.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = config.icon.color.colorOrPalette(),
                    strokeWidth = 2.dp,
                )
            } else {
                // Same source rule as DefaultButtonContent: painter first, and imageVector only
                // when painter is null, which showIcon then guarantees is non-null.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painter ?: rememberVectorPainter(imageVector!!),
                    tint = if (enabled) {
                        config.icon.color.colorOrPalette()
                    } else {
                        // Disabled icons keep their colour but take ContentAlpha.disabled as their
                        // alpha.
                        config.icon.color.colorOrPalette().copy(alpha = ContentAlpha.disabled)
                    },
                    contentDescription = null,
                )
            }
        }
        if (showTitle) {
            // With no icon to replace, loading draws the spinner over the title instead. Example:
            // title "Save", no painter or vector, isLoading true → the Box measures "Save"
            // invisibly and centres the 24 dp spinner on it.
            if (!showIcon && isLoading) {
                Box(
                    modifier = Modifier.graphicsLayer(clip = false),
                    contentAlignment = Alignment.Center,
                ) {
                    // Transparent title keeps the button's size while the progress indicator is shown on top.
                    Text(
                        text = config.title.textValue(),
                        modifier = Modifier.graphicsLayer(clip = false),
                        color = GalleroColor(Color.Transparent).colorOrPalette(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle.withShadow(config.title),
                    )
                    // As the Box's second child, the spinner draws above the transparent text. It
                    // takes the icon colour even though no icon is shown.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = config.icon.color.colorOrPalette(),
                        strokeWidth = 2.dp,
                    )
                }
            } else {
                // Modifier.alpha applies the ambient content alpha. Material's Button provides
                // LocalContentAlpha from its content colour's alpha, so a disabled button, whose
                // content colour carries ContentAlpha.disabled, fades the title even though the
                // title's colour comes from config.
                Text(
                    text = config.title.textValue(),
                    modifier = Modifier.alpha(LocalContentAlpha.current).graphicsLayer(clip = false),
                    color = config.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle.withShadow(config.title),
                )
            }
        }
    }
}

/**
 * Shared frame for both buttons. It resolves the style, then derives colours, semantics, elevation
 * and border from it, and wraps content in a Material Button with 8 dp rounded corners. isLoading
 * is kept separate from enabled, so a loading button can keep its enabled look.
 */
@Composable
private fun GalleroButtonAppearance(
    modifier: Modifier,
    background: BackgroundStyle,
    accessibilityDescription: String?,
    tag: String?,
    contentColor: GalleroColor,
    visible: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable () -> Unit,
) {
    // Returning before any remember call means an invisible button composes nothing and takes no
    // layout space. When it becomes visible again, its remembered style is computed fresh.
    if (!visible) {
        return
    }
    // Transparency is reduced to two booleans first, so the remember below is keyed on them rather
    // than on the colour objects.
    val fillTransparent = background.fillColor.isTransparent()
    val strokeTransparent = background.strokeColor.isTransparent()
    // The type is remembered for the background's fill, stroke colour and stroke width, so a change
    // to any of them can switch it between Text, Outlined and Shape.
    val buttonType = remember(fillTransparent, strokeTransparent, background.strokeWidth) {
        // Examples: transparent fill and stroke → Text; transparent fill, opaque stroke, width 0.0
        // → Text; any fill with width 1.5, unless fill and stroke are both transparent → Outlined;
        // opaque fill, width 0.0 → Shape. A negative width with a transparent fill and opaque
        // stroke also falls through to Shape.
        when {
            fillTransparent && (strokeTransparent || background.strokeWidth == 0.0) -> GalleroButtonType.Text
            background.strokeWidth > 0.0 -> GalleroButtonType.Outlined
            else -> GalleroButtonType.Shape
        }
    }
    // Outlined and Shape use the background colour as fill. Their disabled fill and content keep
    // the same colours with ContentAlpha.disabled alpha.
    val colors = when (buttonType) {
        GalleroButtonType.Outlined, GalleroButtonType.Shape -> ButtonDefaults.buttonColors(
            contentColor = contentColor.colorOrPalette(),
            backgroundColor = background.fillColor.colorOrPalette(),
            disabledBackgroundColor = background.fillColor.colorOrPalette().copy(alpha = ContentAlpha.disabled),
            disabledContentColor = contentColor.colorOrPalette().copy(alpha = ContentAlpha.disabled),
        )

        // The Text style keeps Material's text-button background and sets only the content
        // colours. The configured fill is not used, since this branch is reached only when the
        // fill reads as transparent.
        GalleroButtonType.Text -> ButtonDefaults.textButtonColors(
            contentColor = contentColor.colorOrPalette(),
            disabledContentColor = contentColor.colorOrPalette().copy(alpha = ContentAlpha.disabled),
        )
    }
    // Semantics are attached to the caller's modifier, so they land on the Button node itself.
    val semanticsModifier = modifier.semantics {
        // Role and content description are set together, and only when a description exists; a
        // null description leaves both unset here.
        if (accessibilityDescription != null) {
            contentDescription = accessibilityDescription
            role = Role.Button
        }
        // A null tag falls back to "BUTTON", the same default the public functions use, so each
        // visible button carries a test tag.
        testTag = tag ?: "BUTTON"
        // Exposes the test tag as a resource id to UI-test tools that look views up by id. This
        // property is the experimental API the opt-in covers.
        testTagsAsResourceId = true
    }
    // Only the filled Shape style lifts, by 2 dp while pressed. Text and Outlined stay flat in
    // every interaction state listed, so no shadow appears around a see-through body.
    val elevation = if (buttonType == GalleroButtonType.Shape) {
        ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 2.dp)
    } else {
        ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        )
    }
    val shape = RoundedCornerShape(8.dp)
    // An Outlined style with a transparent stroke gets no border at all. Example: opaque fill,
    // transparent stroke, width 1.5 → no border, so it looks like a Shape button without the press
    // elevation.
    val border = if (buttonType == GalleroButtonType.Outlined && !strokeTransparent) {
        // The Double width maps straight to dp: 1.5 becomes a 1.5 dp stroke.
        BorderStroke(
            width = background.strokeWidth.toFloat().dp,
            color = background.strokeColor.colorOrPalette().let {
                // The stroke dims on enabled alone, while the Button's colours follow enabled ||
                // isLoading. A disabled, loading outlined button therefore shows an enabled fill
                // with a dimmed stroke.
                if (!enabled) it.copy(alpha = ContentAlpha.disabled) else it
            },
        )
    } else {
        null
    }
    // While loading the button stays enabled but ignores clicks.
    Button(
        onClick = { invokeClickIfEnabled(isLoading, onClick) },
        modifier = semanticsModifier,
        enabled = enabled || isLoading,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // content runs inside the Button, so it inherits the content colour and alpha the Button
        // derives from colors.
        content()
    }
}

/** The button's click: runs [onClick] unless the button is loading. */
internal fun invokeClickIfEnabled(isLoading: Boolean, onClick: () -> Unit): Any {
    // Example: isLoading true → onClick is skipped; false → onClick runs once. enabled is not
    // checked here, because a Button that is neither enabled nor loading does not call this
    // lambda.
    if (!isLoading) {
        onClick()
    }
    // Unit is returned on both paths, so the Any result is always a value.
    return Unit
}

/**
 * Six GalleroButton variants, one enabled and one disabled per intended style, stacked with 8 dp
 * gaps.
 */
@Preview
@Composable
private fun ButtonPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GalleroButton(
            config = ButtonConfiguration().apply {
                // Only the fill is set, so the resolved style depends on BackgroundStyle's default
                // stroke colour and width.
                text = "Shape enabled"
                visible = true
                foreground.color = GalleroColor(Color.f)
                background.fillColor = GalleroColor(Color.g)
            },
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().apply {
                text = "Outline enabled"
                visible = true
                foreground.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.h)
                background.strokeColor = GalleroColor(Color.d)
                // A positive width gives Outlined unless fill and stroke both read as transparent.
                background.strokeWidth = 1.5
            },
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().apply {
                text = "Text enabled"
                visible = true
                foreground.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.Transparent)
                // If isTransparent holds for both colours, the resolver's first branch gives Text
                // whatever the stroke width.
                background.strokeColor = GalleroColor(Color.Transparent)
            },
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().apply {
                text = "Shape disabled"
                visible = true
                foreground.color = GalleroColor(Color.f)
                background.fillColor = GalleroColor(Color.g)
            },
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().apply {
                text = "Outline disabled"
                visible = true
                foreground.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.h)
                background.strokeColor = GalleroColor(Color.d)
                background.strokeWidth = 1.5
            },
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroButton(
            config = ButtonConfiguration().apply {
                text = "Text disabled"
                visible = true
                foreground.color = GalleroColor(Color.g)
                // Only the fill is transparent here, so the style rests on the default stroke
                // colour and width.
                background.fillColor = GalleroColor(Color.Transparent)
            },
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Exercises each bar content branch across styles and enabled states: spinner over a title,
 * spinner in the icon slot, icon with title, icon alone and an empty title.
 */
@Preview
@Composable
private fun BarButtonPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Shape enabled"
                visible = true
                icon.color = GalleroColor(Color.f)
                background.fillColor = GalleroColor(Color.g)
            },
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // No painter or vector is given, so showIcon is false and loading takes the Box branch,
        // overlaying the spinner on the transparent title.
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Shape enabled"
                visible = true
                icon.color = GalleroColor(Color.f)
                background.fillColor = GalleroColor(Color.g)
            },
            onClick = {},
            isLoading = true,
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Shape disabled"
                // Title hidden and an image vector given: the spinner replaces the icon and
                // nothing is drawn beneath it.
                title.visible = false
                visible = true
                icon.color = GalleroColor(Color.f)
                background.fillColor = GalleroColor(Color.g)
            },
            imageVector = z.d_2.e(),
            onClick = {},
            isLoading = true,
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Outline enabled"
                visible = true
                icon.color = GalleroColor(Color.g)
                title.color = GalleroColor(Color.i)
                background.fillColor = GalleroColor(Color.h)
                background.strokeColor = GalleroColor(Color.d)
                background.strokeWidth = 1.5
            },
            imageVector = z.d_2.e(),
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Icon shown while loading: the spinner takes the icon slot and the title still renders
        // below it.
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Outline enabled"
                visible = true
                icon.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.h)
                background.strokeColor = GalleroColor(Color.d)
                background.strokeWidth = 1.5
            },
            imageVector = z.d_2.e(),
            onClick = {},
            isLoading = true,
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Text enabled"
                visible = true
                icon.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.Transparent)
                background.strokeColor = GalleroColor(Color.Transparent)
            },
            imageVector = z.d_2.e(),
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Text enabled"
                visible = true
                icon.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.Transparent)
                background.strokeColor = GalleroColor(Color.Transparent)
            },
            imageVector = z.d_2.e(),
            onClick = {},
            isLoading = true,
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Shape disabled"
                title.visible = false
                visible = true
                icon.color = GalleroColor(Color.f)
                background.fillColor = GalleroColor(Color.g)
            },
            imageVector = z.d_2.e(),
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Outline disabled"
                visible = true
                icon.color = GalleroColor(Color.g)
                title.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.h)
                background.strokeColor = GalleroColor(Color.d)
                background.strokeWidth = 1.5
            },
            imageVector = z.d_2.e(),
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                title.text = "Text disabled"
                title.color = GalleroColor(Color.i)
                visible = true
                icon.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.Transparent)
            },
            imageVector = z.d_2.e(),
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        GalleroBarButton(
            config = BarButtonConfiguration().apply {
                // An empty title makes showTitle false, so only the dimmed icon is drawn.
                title.text = ""
                title.color = GalleroColor(Color.i)
                visible = true
                icon.color = GalleroColor(Color.g)
                background.fillColor = GalleroColor(Color.Transparent)
            },
            imageVector = z.d_2.e(),
            enabled = false,
            onClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

// The restart entries that the hand-compiled ButtonContentLambda and TopBarLambda call: each
// composes its composable again with the arguments it captured.

internal fun invokeGalleroButton(
    modifier: Modifier,
    config: ButtonConfiguration,
    painter: Painter?,
    imageVector: ImageVector?,
    enabled: Boolean,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    textStyle: TextStyle,
    testTag: String?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { GalleroButton(modifier, config, painter, imageVector, enabled, contentPadding, onClick, textStyle, testTag) }

/**
 * Composes GalleroButtonAppearance again through recompose with the given composer and the
 * captured arguments. visible is included, so an invisible button also composes nothing on
 * restart.
 */
internal fun recomposeButton(
    modifier: Modifier,
    background: BackgroundStyle,
    accessibilityDescription: String?,
    tag: String?,
    contentColor: GalleroColor,
    visible: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) {
    // Arguments go in positionally in the appearance's declared order. Adding or reordering its
    // parameters must be mirrored here and in recomposeButtonAlternative, which forwards into this
    // function.
    GalleroButtonAppearance(
        modifier, background, accessibilityDescription, tag, contentColor, visible, onClick, enabled, isLoading,
        contentPadding, content,
    )
}

/** The appearance's second restart entry, taken when it returned early for an invisible button. */
internal fun recomposeButtonAlternative(
    modifier: Modifier,
    background: BackgroundStyle,
    accessibilityDescription: String?,
    tag: String?,
    contentColor: GalleroColor,
    visible: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recomposeButton(
    modifier, background, accessibilityDescription, tag, contentColor, visible, onClick, enabled, isLoading,
    contentPadding, content, changed, changed1, defaults, composer, force,
)

// The previews' empty click lambdas, as ComponentProviderAction hands them out.
internal fun noOpButtonClick1(): Any = Unit
/**
 * Like the one above, each of these returns Unit and does nothing else; the Any return type
 * matches invokeClickIfEnabled.
 */
internal fun noOpButtonClick2(): Any = Unit
internal fun noOpButtonClick3(): Any = Unit
internal fun noOpButtonClick4(): Any = Unit
internal fun noOpButtonClick5(): Any = Unit
internal fun noOpButtonClick6(): Any = Unit
/**
 * The bar preview's entries follow, in the same form.
 */
internal fun noOpBarButtonClick1(): Any = Unit
internal fun noOpBarButtonClick2(): Any = Unit
internal fun noOpBarButtonClick3(): Any = Unit
internal fun noOpBarButtonClick4(): Any = Unit
internal fun noOpBarButtonClick5(): Any = Unit
internal fun noOpBarButtonClick6(): Any = Unit
internal fun noOpBarButtonClick7(): Any = Unit
internal fun noOpBarButtonClick8(): Any = Unit
internal fun noOpBarButtonClick9(): Any = Unit
