/*
 * Draws an alert dialog with a centred title and subtitle at the top and, below a thin divider, a
 * footer of buttons. GalleroAlert hands the dialog config to DialogSkeleton, which clips the
 * rounded corners, builds the padding modifiers and passes them into the TopSection header and
 * ButtonsSection footer. ButtonsSection picks a layout from the action button's visibility: two
 * buttons in a row, or three stacked in a column. Each text and button gets a traversalIndex, so
 * screen readers visit the title, then the subtitle, then the buttons. The render functions at the
 * end compose a section again from arguments they are given.
 */
@file:JvmName("GalleroAlertDialogKt")

package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.GalleroTheme
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.recompose
import io.gallero.sdk.ui_v2.common.utils.textValue

// Sample configuration used by the previews below.
private val dialogConfig = GalleroAlertDialog.default().apply {
    title.text = "Alert title?"
    okButton.text = "Yes, alert title"
    // Turning the action button on makes the shared sample take the three-button layout unless a
    // preview switches it off.
    actionButton.apply {
        visible = true
        text = "Alert and rofl, lol"
        foreground.color = GalleroColor(O0.t_2.b)
    }
    cancelButton.apply {
        text = "Cancel"
        visible = true
        foreground.color = GalleroColor(O0.t_2.b)
    }
}

/**
 * The cancel and OK configs go to the skeleton only for their visibility flags. The header and
 * footer lambdas receive modifiers that the skeleton builds. fillMaxWidth is applied again to the
 * caller's modifier, so a caller passing a bare Modifier still gets a full-width dialog.
 */
@Composable
fun GalleroAlert(
    modifier: Modifier = Modifier.fillMaxWidth(),
    config: GalleroAlertDialog,
    okClick: () -> Unit,
    actionClick: () -> Unit = {},
    cancelClick: () -> Unit,
) {
    DialogSkeleton(
        modifier = modifier.fillMaxWidth(),
        configuration = config.cancelButton,
        cfgOk = config.okButton,
        header = { headerModifier -> TopSection(headerModifier, config) },
        footer = { footerModifier ->
            ButtonsSection(footerModifier, config, okClick, actionClick, cancelClick)
        },
        color = config.dividerColor
    )
}

/**
 * The Column clips the whole dialog to the shared corner radius, so the header, divider and footer
 * backgrounds stay inside the rounded shape.
 */
@Composable
private fun DialogSkeleton(
    modifier: Modifier = Modifier,
    configuration: ButtonConfiguration,
    cfgOk: ButtonConfiguration,
    header: @Composable (Modifier) -> Unit,
    footer: @Composable (Modifier) -> Unit,
    color: GalleroColor,
) {
    Column(
        modifier = modifier.clip(roundedCornersShape)
    ) {
        header(Modifier.fillMaxWidth().padding(dialogPadding))
        // Without visible buttons the bottom zone is left out entirely.
        if (!configuration.visible && !cfgOk.visible) return
        // A 1 dp full-width divider in the dialog's divider colour separates the text from the
        // buttons. Only the cancel and OK flags decide whether it and the footer are drawn; the
        // action button's flag does not.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(bottomZoneDividerHeight)
                .background(color.colorOrPalette(), RectangleShape)
        )
        // The footer is at least 72 dp tall. With 16 dp padding, two buttons in a row need 48 + 32
        // = 80 dp, and three stacked buttons need 3×48 + 2×8 + 32 = 192 dp, so in both layouts the
        // content sets the height rather than the minimum.
        footer(
            Modifier
                .heightIn(min = bottomZoneHeight)
                .fillMaxWidth()
                .padding(dialogPadding)
        )
    }
}

/**
 * The title and subtitle are each drawn only when visible. The 6 dp gap between them stays even
 * when one or both are hidden.
 */
@Composable
fun TopSection(modifier: Modifier, dialog: GalleroAlertDialog) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        if (dialog.title.visible) {
            val text = dialog.title.textValue()
            // The content description repeats the title text. Index 0 makes the title the first
            // element in reading order, and the Text is also marked as a traversal group.
            val modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = text
                isTraversalGroup = true
                traversalIndex = 0f
            }
            // Because softWrap is off, lines break only at explicit newlines. Up to two such lines
            // are shown, and any text past the width or line limit is ellipsized.
            Text(
                modifier = modifier,
                maxLines = dialogTitleMaxLines,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                textAlign = TextAlign.Center,
                text = text,
                color = dialog.title.color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.subtitle2.withShadow(dialog.title)
            )
        }
        // This gap is not conditional, so a dialog with only a subtitle still keeps it above the
        // subtitle.
        Spacer(Modifier.height(titleSubtitleSpacer))
        if (dialog.subtitle.visible) {
            val text = dialog.subtitle.textValue()
            val modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = text
                // Index 0.1 places the subtitle after the title and before the buttons, which
                // start at 0.3.
                traversalIndex = 0.1f
            }
            Text(
                modifier = modifier,
                maxLines = dialogSubtitleMaxLines,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                textAlign = TextAlign.Center,
                text = text,
                color = dialog.subtitle.color.colorOrPalette(),
                style = LocalGalleroTheme.current.typography.body2.withShadow(dialog.subtitle)
            )
        }
    }
}

/**
 * The action button's visibility alone picks the layout. The OK and cancel flags are not checked
 * here, and each button's config goes to GalleroButton unchanged.
 */
@Composable
fun ButtonsSection(
    modifier: Modifier,
    dialog: GalleroAlertDialog,
    okClick: () -> Unit,
    actionClick: () -> Unit,
    cancelClick: () -> Unit
) {
    if (dialog.actionButton.visible) {
        ThreeButtonsSection(modifier, dialog, okClick, actionClick, cancelClick)
    } else {
        TwoButtonsSection(modifier, dialog, okClick, cancelClick)
    }
}

/**
 * Cancel sits on the left and OK on the right. Each takes weight 1, so the two split the width
 * left after the 8 dp spacer equally.
 */
@Composable
private fun TwoButtonsSection(
    modifier: Modifier,
    dialog: GalleroAlertDialog,
    okClick: () -> Unit,
    cancelClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Index 0.3 means a screen reader reaches cancel before OK (0.4), matching the
        // left-to-right order.
        GalleroButton(
            modifier = Modifier
                .weight(1f)
                .height(buttonHeight)
                .semantics(mergeDescendants = false) { applyTwoButtonsSemanticsThird(this) },
            config = dialog.cancelButton,
            onClick = cancelClick
        )
        Spacer(Modifier.width(buttonSpacer))
        GalleroButton(
            modifier = Modifier
                .weight(1f)
                .height(buttonHeight)
                .semantics(mergeDescendants = false) { applyTwoButtonsSemanticsFourth(this) },
            config = dialog.okButton,
            onClick = okClick
        )
    }
}

/**
 * The buttons stack full width in the order OK, action, cancel. Their indexes 0.3, 0.4 and 0.5
 * make screen readers follow the same top-to-bottom order.
 */
@Composable
private fun ThreeButtonsSection(
    modifier: Modifier,
    dialog: GalleroAlertDialog,
    okClick: () -> Unit,
    actionClick: () -> Unit,
    cancelClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        GalleroButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonHeight)
                .semantics(mergeDescendants = false) { applyThreeButtonsSemanticsThird(this) },
            config = dialog.okButton,
            onClick = okClick
        )
        Spacer(Modifier.height(buttonSpacer))
        GalleroButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonHeight)
                .semantics(mergeDescendants = false) { applyThreeButtonsSemanticsFortyPercent(this) },
            config = dialog.actionButton,
            onClick = actionClick
        )
        Spacer(Modifier.height(buttonSpacer))
        GalleroButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonHeight)
                .semantics(mergeDescendants = false) { applyThreeButtonsSemanticsHalf(this) },
            config = dialog.cancelButton,
            onClick = cancelClick
        )
    }
}

// The buttons' places in the screen reader's order, after the title (0) and subtitle (0.1).
internal fun applyTwoButtonsSemanticsThird(receiver: SemanticsPropertyReceiver) = with(receiver) {
    traversalIndex = 0.3f
}

/**
 * Used for the OK button in the row, so it is read after cancel.
 */
internal fun applyTwoButtonsSemanticsFourth(receiver: SemanticsPropertyReceiver) = with(receiver) {
    traversalIndex = 0.4f
}

/**
 * Used for the top OK button in the stack, which is read first of the three.
 */
internal fun applyThreeButtonsSemanticsThird(receiver: SemanticsPropertyReceiver) = with(receiver) {
    traversalIndex = 0.3f
}

internal fun applyThreeButtonsSemanticsFortyPercent(receiver: SemanticsPropertyReceiver) = with(receiver) {
    traversalIndex = 0.4f
}

/**
 * Used for the bottom cancel button, which is read last.
 */
internal fun applyThreeButtonsSemanticsHalf(receiver: SemanticsPropertyReceiver) = with(receiver) {
    traversalIndex = 0.5f
}

@Composable
private fun PreviewTwoButtonAlert() {
    // Changes the shared sample config in place so ButtonsSection takes the two-button row.
    dialogConfig.actionButton.visible = false
    GalleroAlert(
        config = dialogConfig,
        okClick = {},
        cancelClick = {}
    )
}

@Composable
private fun PreviewThreeButtonAlert() {
    // Uses the sample as configured, where the action button is set visible, so the stacked
    // three-button layout is shown.
    GalleroAlert(
        config = dialogConfig,
        okClick = {},
        cancelClick = {}
    )
}

/**
 * This cap applies to newline-separated lines, because the title does not soft-wrap. The
 * subtitle's cap of five lines below works the same way.
 */
private val dialogTitleMaxLines = 2
private val dialogSubtitleMaxLines = 5
private val dialogPadding = 16.dp
/**
 * This is a minimum height for the footer, not a fixed one. The button content can make it taller.
 */
private val bottomZoneHeight = 72.dp
private val bottomZoneDividerHeight = 1.dp
private val titleSubtitleSpacer = 6.dp
private val buttonSpacer = 8.dp
private val buttonHeight = 48.dp
/**
 * The dialog's corner radius comes from the shared UI constants.
 */
private val roundedCornersShape = RoundedCornerShape(Constants.Ui.defaultCornerRadius)

// The restart entries that the hand-compiled AlertDialogContentLambda and AlertDialogLambda call:
// each composes its composable again with the arguments it captured.

internal fun renderButtonsSection(
    modifier: Modifier,
    dialog: GalleroAlertDialog,
    okClick: () -> Unit,
    actionClick: () -> Unit,
    cancelClick: () -> Unit,
    changed: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { ButtonsSection(modifier, dialog, okClick, actionClick, cancelClick) }

/**
 * Composes the stacked layout directly from its arguments, without checking the action button's
 * visibility as ButtonsSection does.
 */
internal fun renderThreeButtonsSection(
    modifier: Modifier,
    dialog: GalleroAlertDialog,
    okClick: () -> Unit,
    actionClick: () -> Unit,
    cancelClick: () -> Unit,
    changed: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { ThreeButtonsSection(modifier, dialog, okClick, actionClick, cancelClick) }

/**
 * The modifier is always passed through explicitly, so DialogSkeleton's default Modifier is never
 * used on this path. The header and footer lambdas are composed again along with the skeleton.
 */
internal fun renderDialogSkeleton(
    modifier: Modifier,
    configuration: ButtonConfiguration,
    cfgOk: ButtonConfiguration,
    header: @Composable (Modifier) -> Unit,
    footer: @Composable (Modifier) -> Unit,
    color: GalleroColor,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = recompose(composer) { DialogSkeleton(modifier, configuration, cfgOk, header, footer, color) }

/** The skeleton's second restart entry, taken when it returned early without buttons. */
internal fun renderDialogSkeletonContent(
    modifier: Modifier,
    configuration: ButtonConfiguration,
    cfgOk: ButtonConfiguration,
    header: @Composable (Modifier) -> Unit,
    footer: @Composable (Modifier) -> Unit,
    color: GalleroColor,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Any = renderDialogSkeleton(modifier, configuration, cfgOk, header, footer, color, changed, defaults, composer, force)
