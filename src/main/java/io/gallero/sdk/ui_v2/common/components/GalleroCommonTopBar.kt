/*
 * Draws the SDK's top app bar in Jetpack Compose, either from one TopBarConfiguration or from
 * title, mode, color and cancel-button settings passed one by one. Both public entry points
 * provide full content alpha and hand everything to TopBarContent. TopBarContent picks a solid or
 * gradient background and lays out an optional cancel button, the title and the caller's actions
 * inside a TopAppBar. A static composition local gives readers without a provider a default
 * GalleroTopBarConfiguration. The previews all edit and reuse one shared default configuration,
 * and the render functions call each composable again through recompose.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.R
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StatusBarMode
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.TopBarMode
import io.gallero.sdk.ui_v2.common.utils.recompose

internal val closeButtonTextTotalWidth = 120.dp

internal val closeButtonIconTotalWidth = 64.dp

/**
 * Preview configuration: a visible "Scan Item" title, SOLID mode, DARK status bar and a visible
 * cancel button labelled "Abbrechen". The previews below change fields on this one object instead
 * of building their own.
 */
private val tobBarDefaultConfig: TopBarConfiguration = TopBarConfiguration(
    title = StyledText(true, "Scan Item", GalleroColor(O0.t_2.h_2), false),
    backgroundMode = TopBarMode.SOLID,
    statusBarMode = StatusBarMode.DARK,
    backgroundColor = GalleroColor(O0.t_2.g),
    cancelButton = ButtonConfiguration(
        visible = true,
        foreground = ForegroundStyle(true, GalleroColor(O0.t_2.h_2), false),
        background = BackgroundStyle().apply {
            // The background starts from BackgroundStyle's defaults, and only the stroke width and
            // fill color are set afterwards.
            strokeWidth = 0.0
            fillColor = GalleroColor(O0.t_2.j)
        },
        text = "Abbrechen"
    )
)

/**
 * Static local: changing the provided value recomposes the whole subtree below the provider.
 * Without a provider, readers get a default GalleroTopBarConfiguration().
 */
val LocalGalleroTopBarConfiguration: ProvidableCompositionLocal<GalleroTopBarConfiguration> =
    staticCompositionLocalOf(::createDefaultLocalTopBarConfiguration)

/** The top bar configuration that readers get without a provider. */
fun createDefaultLocalTopBarConfiguration(): GalleroTopBarConfiguration =
        GalleroTopBarConfiguration()

/**
 * Reads only backgroundMode, cancelButton, title and backgroundColor from config and passes them
 * on unchanged, so statusBarMode has no effect here. The default close icon is resolved by
 * painterResource during composition.
 */
@Composable
fun GalleroCommonTopBar(
    modifier: Modifier = Modifier,
    config: TopBarConfiguration,
    goBack: () -> Unit,
    navBackIcon: Painter = painterResource(R.drawable.close_24px),
    visible: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Everything composed inside this block reads a content alpha of 1f unless something deeper
    // provides another value.
    CompositionLocalProvider(LocalContentAlpha provides 1f) {
        TopBarContent(
            modifier = modifier,
            topBarMode = config.backgroundMode,
            visible = visible,
            cancelButton = config.cancelButton,
            title = config.title,
            backgroundColor = config.backgroundColor,
            goBack = goBack,
            navBackIcon = navBackIcon,
            actions = actions,
        )
    }
}

/**
 * Same bar as GalleroCommonTopBar, but each part has its own default. A null mode falls back to
 * SOLID. A null configuration means no cancel button, because TopBarContent only draws the button
 * when visible is true on a non-null configuration.
 */
@Composable
fun GalleroDynamicTopBar(
    modifier: Modifier = Modifier,
    text: StyledText = StyledText(false, "Scan Item", GalleroColor("?sbColorOnPrimary", false)),
    mode: TopBarMode? = TopBarMode.SOLID,
    color: GalleroColor = GalleroColor("?sbColorPrimary", false),
    visible: Boolean = true,
    configuration: ButtonConfiguration? = ButtonConfiguration(
        text = "Cancel",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("#00000000", false),
            0.0
        ),
        foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false))
    ),
    goBack: () -> Unit,
    navBackIcon: Painter = painterResource(R.drawable.close_24px),
    actions: @Composable RowScope.() -> Unit = {},
) {
    CompositionLocalProvider(LocalContentAlpha provides 1f) {
        TopBarContent(
            modifier = modifier,
            topBarMode = mode ?: TopBarMode.SOLID,
            visible = visible,
            cancelButton = configuration,
            title = text,
            backgroundColor = color,
            goBack = goBack,
            navBackIcon = navBackIcon,
            actions = actions,
        )
    }
}

@Composable
fun TopBarContent(
    modifier: Modifier,
    topBarMode: TopBarMode,
    visible: Boolean = true,
    cancelButton: ButtonConfiguration?,
    title: StyledText,
    backgroundColor: GalleroColor,
    goBack: () -> Unit,
    navBackIcon: Painter,
    actions: @Composable RowScope.() -> Unit,
) {
    // Declared as var because the GRADIENT branch replaces it with the color the bar itself is
    // painted with.
    var composableColor = backgroundColor.colorOrPalette()

    // Starts as the empty Modifier, so SOLID and HIDDEN add nothing when it is chained below.
    var gradientModifier: Modifier = Modifier
    when (topBarMode) {
        // Example: with backgroundColor red, the background fades from red at the top to O0.t_2.j
        // at the bottom, and the TopAppBar is given O0.t_2.j.
        TopBarMode.GRADIENT -> {
            gradientModifier = Modifier.background(
                Brush.verticalGradient(listOf(composableColor, O0.t_2.j))
            )
            // The gradient draws the background, so the bar itself takes this color instead
            composableColor = O0.t_2.j
        }

        // HIDDEN takes the same path as SOLID, so the bar is still composed with the plain color.
        TopBarMode.SOLID, TopBarMode.HIDDEN -> Unit
    }

    // Modifiers apply in order: the caller's modifier, then the gradient background, then a
    // minimum height of 56 dp. The content padding is requested without the navigation-bar part.
    TopAppBar(
        modifier = modifier.then(gradientModifier).heightIn(min = 56.dp),
        backgroundColor = composableColor,
        elevation = 0.dp,
        contentPadding = getSaveAreaPadding(addNavigationBarPadding = false),
    ) {
        // The comparison with true covers both a null configuration and an invisible button; in
        // either case no button is composed at all.
        if (cancelButton?.visible == true) {
            TextButton(onClick = goBack) {
                // The icon needs both the composable's visible flag and iconVisible. With visible
                // false, the button still shows its text without the icon.
                if (visible && cancelButton.foreground.iconVisible) {
                    Icon(painter = navBackIcon, contentDescription = null)
                }
                Text(text = cancelButton.text)
            }
        }
        // Weight 1f gives the title all the remaining width, which pushes the actions to the far
        // end of the row.
        Text(text = title.text, modifier = Modifier.weight(1f))
        actions()
    }
}

/**
 * Shows the cancel button with a changed text color, as text only, because visible is false.
 */
@Preview
@Composable
private fun TopBarPreview() {
    tobBarDefaultConfig.cancelButton.foreground.color = GalleroColor(O0.t_2.f)

    GalleroCommonTopBar(
        config = tobBarDefaultConfig,
        goBack = {},
        visible = false,
        actions = {},
    )
}

/**
 * Hides the cancel button, so only the title and the empty actions remain.
 */
@Preview
@Composable
private fun TopBarPreviewNoCloseButton() {
    tobBarDefaultConfig.cancelButton.visible = false

    GalleroCommonTopBar(
        config = tobBarDefaultConfig,
        goBack = {},
    )
}

/**
 * With iconVisible false, the cancel button shows its text only, whatever value visible has.
 */
@Preview
@Composable
private fun TopBarPreviewNoIcon() {
    tobBarDefaultConfig.cancelButton.foreground.iconVisible = false

    GalleroCommonTopBar(
        config = tobBarDefaultConfig,
        goBack = {},
        visible = false,
    )
}

/**
 * Clears the title text on top of hiding the icon.
 */
@Preview
@Composable
private fun TopBarPreviewNoIconNoTitle() {
    tobBarDefaultConfig.cancelButton.foreground.iconVisible = false
    tobBarDefaultConfig.title.text = ""

    GalleroCommonTopBar(
        config = tobBarDefaultConfig,
        goBack = {},
        visible = false,
    )
}

// The previews' go-back actions, as ComponentProviderAction hands them out: they do nothing.
internal fun emptyPreviewAction(): Any = Unit
internal fun emptyNoCloseButtonAction(): Any = Unit
internal fun emptyNoIconAction(): Any = Unit
internal fun emptyNoIconNoTitleAction(): Any = Unit

// The restart entries that the hand-compiled ScannerContentLambda and TopBarLambda call: each
// composes its bar again with the arguments it captured.

internal fun renderCommonTopBar(
    modifier: Modifier,
    config: TopBarConfiguration,
    goBack: () -> Unit,
    navBackIcon: Painter,
    visible: Boolean,
    actions: @Composable RowScope.() -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { GalleroCommonTopBar(modifier, config, goBack, navBackIcon, visible, actions) }

/**
 * Passes its arguments by position in GalleroDynamicTopBar's own parameter order. The changed,
 * defaults and force values are not passed on to the call.
 */
internal fun renderDynamicTopBar(
    modifier: Modifier,
    text: StyledText,
    mode: TopBarMode?,
    color: GalleroColor,
    visible: Boolean,
    configuration: ButtonConfiguration?,
    goBack: () -> Unit,
    navBackIcon: Painter,
    actions: @Composable RowScope.() -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) {
    GalleroDynamicTopBar(modifier, text, mode, color, visible, configuration, goBack, navBackIcon, actions)
}

/** TopBarContent's restart entry, its arguments in the order of the dynamic bar's. */
internal fun renderTopBarContent(
    modifier: Modifier,
    title: StyledText,
    topBarMode: TopBarMode,
    backgroundColor: GalleroColor,
    visible: Boolean,
    cancelButton: ButtonConfiguration?,
    goBack: () -> Unit,
    navBackIcon: Painter,
    actions: @Composable RowScope.() -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) {
    // The parameters arrive as title, mode, color, but they are passed in TopBarContent's own
    // positional order: topBarMode, visible, cancelButton, title, backgroundColor.
    TopBarContent(modifier, topBarMode, visible, cancelButton, title, backgroundColor, goBack, navBackIcon, actions)
}
