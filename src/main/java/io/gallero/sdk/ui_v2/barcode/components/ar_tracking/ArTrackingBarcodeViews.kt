/*
 * Draws the AR overlay that follows barcodes in the camera picture, plus the small views placed on
 * it. ArTrackingBarcodeViews watches the frame flow to learn the upright frame size and scales a
 * box of that size to cover or fit the screen. It hands the rest to BarcodeOverlayContent, along
 * with state it remembers across recompositions: the polygon helper, the tracked elements and the
 * map from drawn paths to elements. Each barcode's view is drawn through content and can use
 * centredOn to sit on its polygon. ArTrackingBarcodeItem is one such view, and the badges show
 * find and pick states.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemConfiguration
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.recompose
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.x
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow

/** The padding inside an AR item view, and the size of its chevron (dp). */
val itemPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
val chevronSize = 24f

/**
 * The AR overlay over the camera. [frames] are the scan results with the frames they came from;
 * each barcode found gets a polygon where it is in the picture (the overlay covers the picture as
 * the preview shows it: cropped to fill the view when [fill], else whole inside it), highlighted
 * when [shouldHighlight] says so, and a box over it that [onBarcodeTap] hears. [barcodeData] (a
 * suspend lambda) loads what [content] shows for the barcode, at its polygon; [polygonStyle] may
 * give a barcode a style of its own.
 */
@Composable
fun <T> ArTrackingBarcodeViews(
    frames: Flow<Any?>,
    fill: Boolean,
    onBarcodeTap: (BarcodeItem) -> Unit,
    shouldHighlight: (BarcodeItem) -> Boolean,
    barcodeData: suspend (BarcodeItem) -> T,
    polygonStyle: suspend (BarcodeItem) -> BarcodePolygonStyle? = { null },
    content: @Composable (Path, BarcodeItem, T, Boolean) -> Unit,
) {
    // The size of the latest frame, turned upright
    val frameSize = remember { mutableStateOf<IntSize?>(null) }
    // The effect is keyed on the flow, so a new flow cancels the old collection and starts over.
    LaunchedEffect(frames) {
        // Every emission must be a Pair whose second value is a FrameHandler.Frame; anything else
        // throws and ends the collection.
        frames.collect { pair ->
            val frame = (pair as Pair<*, *>).second as FrameHandler.Frame
            // A frame turned by 90 or 270 degrees swaps its sides, so 1920 by 1080 at 90 becomes
            // 1080 by 1920.
            frameSize.value = if (frame.frameOrientation % 180 == 0) IntSize(frame.width, frame.height) else IntSize(frame.height, frame.width)
        }
    }
    // These are remembered once, so the same helper and element state reach the overlay content on
    // every recomposition.
    val polygonHelper = remember { PolygonViewHelper() }
    val elements = remember { x().apply { a = emptyList<BarcodeElement<T>>() } }
    val elementsByPath = remember { mutableStateOf<Any?>(emptyMap<Path, BarcodeElement<T>>()) }
    BoxWithConstraints(Modifier.fillMaxSize().clipToBounds(), contentAlignment = Alignment.Center) {
        // Nothing is drawn until the first frame has given a size.
        val size = frameSize.value ?: return@BoxWithConstraints
        // Dp divided by a pixel count gives the dp that one frame pixel spans across and down.
        val scaleX = maxWidth / size.width
        val scaleY = maxHeight / size.height
        // Fill takes the larger scale, so the frame covers the view and the outer clip crops it;
        // fit takes the smaller, so the frame shows whole. For example, a 1080 by 1440 frame in a
        // 360 by 640 dp view has scales 0.33 and 0.44. Fill draws it at 480 by 640 dp, cropped at
        // both sides, and fit draws it at 360 by 480 dp.
        val scale = if (fill) maxOf(scaleX, scaleY) else minOf(scaleX, scaleY)
        // The lambdas lose their types when they are handed over. A one-argument suspend lambda
        // is, on the JVM, a Function2 whose second argument is the continuation. The content
        // lambda casts each argument back, so the arguments must be a Path, a BarcodeItem, a T and
        // a Boolean.
        @Suppress("UNCHECKED_CAST")
        val overlay = BarcodeOverlayContent(
            polygonHelper, elements, elementsByPath, frames, shouldHighlight as kotlin.jvm.functions.Function1<Any?, Any?>,
            barcodeData as kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
            polygonStyle as kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
            onBarcodeTap as kotlin.jvm.functions.Function1<Any?, Any?>,
        ) { path, item, data, highlighted, composer, _ ->
            recompose(composer as Composer) { content(path as Path, item as BarcodeItem, data as T, highlighted as Boolean) }
        }
        // The inner box is exactly the scaled frame's size and is centred by the outer box, so
        // overlay coordinates line up with the picture as the preview shows it.
        BoxWithConstraints(Modifier.requiredSize(scale * size.width, scale * size.height)) {
            overlay.invoke(f0.v_2(this), currentComposer, 0)
        }
    }
}

/** Places the content centred on the path's bounds. */
fun Modifier.centredOn(path: Path): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
    // The content is centred on the middle of the path's bounding box, not on the polygon's own
    // shape.
    val centre = path.getBounds().center
    layout(placeable.width, placeable.height) {
        // Offsets count from the layout's own position, so content 40 by 20 on bounds centred at
        // (100, 50) is placed at (80, 40).
        placeable.place((centre.x - placeable.width / 2f).roundToInt(), (centre.y - placeable.height / 2f).roundToInt())
    }
}

/**
 * The view of a barcode on the AR overlay: while its data loads, a placeholder card with
 * shimmering shapes where its image and texts will be; then the card with its image, title and
 * subtitle, its border in the primary colour when [highlighted].
 */
@Composable
fun ArTrackingBarcodeItem(
    modifier: Modifier = Modifier,
    configuration: BarcodeItemConfiguration,
    data: BarcodeFormattedData,
    highlighted: Boolean = false,
) {
    val shape = RoundedCornerShape(Constants.Ui.defaultCornerRadius)
    val background = paletteColor { sbColorSurface }
    val outline = paletteColor { if (highlighted) sbColorPrimary else sbColorOutline }
    // While the data loads, the placeholder stands in for the whole card, and the early return
    // below skips the real one.
    if (data.isLoading) {
        val shimmer = paletteColor { sbColorSurfaceLow }
        val view = ArTrackingBarcodeItemView(
            modifier, background.value.toLong(), shape, 1f, outline.value.toLong(), configuration,
            configuration.title, configuration.subtitle, IMAGE_SIZE, 4f, 16f,
        )
        // The shimmer gradient runs from the low surface colour through the card background and
        // back.
        view.invoke(Brush.linearGradient(listOf(shimmer, background, shimmer)), currentComposer, 0)
        return
    }
    // The border comes before the clip and the padding, so it follows the rounded edge and the
    // padding sits inside it.
    Row(
        modifier.background(background, shape).border(1.dp, outline, shape).clip(shape).padding(itemPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (configuration.imageVisible) {
            val imageModifier = Modifier.size(IMAGE_SIZE.dp).clip(RoundedCornerShape(4.dp))
            val bitmap = data.barcodeImageBitmap
            // The bitmap is shown only when the image is "BARCODE_IMAGE" and a bitmap exists. Any
            // other non-empty string is loaded by AsyncImage. Null, empty, or "BARCODE_IMAGE"
            // without a bitmap leaves an empty box of the same size, so the texts keep their
            // place.
            when {
                data.barcodeImage == "BARCODE_IMAGE" && bitmap != null ->
                    Image(bitmap.asImageBitmap(), null, imageModifier, contentScale = ContentScale.Crop)
                !data.barcodeImage.isNullOrEmpty() && data.barcodeImage != "BARCODE_IMAGE" ->
                    AsyncImage(data.barcodeImage, null, imageModifier, contentScale = ContentScale.Crop)
                else -> Box(imageModifier.background(paletteColor { sbColorSurfaceLow }))
            }
            Spacer(Modifier.width(8.dp))
        }
        val title = configuration.title
        val subtitle = configuration.subtitle
        Column {
            if (title.visible) {
                Text(data.title, color = title.color.colorOrPalette(), maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = LocalGalleroTheme.current.typography.body1.withShadow(title))
            }
            if (subtitle.visible) {
                Text(data.subtitle, color = subtitle.color.colorOrPalette(), maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = LocalGalleroTheme.current.typography.caption2.withShadow(subtitle))
            }
        }
        // The chevron shows only when some text does, and it takes the title's colour even when
        // only the subtitle is visible.
        if (title.visible || subtitle.visible) {
            Icon(G6.b_2.l(), null, Modifier.size(chevronSize.dp), tint = title.color.colorOrPalette())
        }
    }
}

/**
 * This is the side of the item's image in dp; the placeholder is given the same value.
 */
private const val IMAGE_SIZE = 40f

/** The restart entry that the hand-compiled BarcodeItemComposable (kind 1) calls. */
@JvmName("ArTrackingBarcodeItem")
internal fun recomposeArTrackingBarcodeItem(
    modifier: Modifier, configuration: BarcodeItemConfiguration, data: BarcodeFormattedData, highlighted: Boolean,
    changed: Int, defaults: Int, composer: Composer, force: Int,
): Any = recompose(composer) { ArTrackingBarcodeItem(modifier, configuration, data, highlighted) }

/** A shape of the item view's placeholder, filled with the shimmer, as the hand-lowered view calls it (with its composer). */
fun PlaceholderObject(modifier: Modifier, brush: Brush, cornerRadius: Float, composer: Composer, changed: Int, defaults: Int): Any =
    recompose(composer) { Box(modifier.background(brush, RoundedCornerShape(cornerRadius.dp))) }

/** A find and pick badge on the AR overlay that shows a state by its icon (loading, rejected, completed). */
@Composable
fun FindAndPickArOverlayStateBadge(style: BadgeStyle, modifier: Modifier, icon: Painter, onClick: () -> Any?) {
    // A hidden style composes nothing, so the badge takes no space and hears no taps.
    if (!style.visible) return
    Box(
        modifier.size(BADGE_SIZE.dp).clip(CircleShape).background(style.backgroundColor.colorOrPalette()).clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, null, Modifier.size(20.dp), tint = style.foregroundColor.colorOrPalette())
    }
}

/** A find and pick badge on the AR overlay that counts: "count/expected". */
@Composable
fun FindAndPickArOverlayCounterBadge(style: BadgeStyle, modifier: Modifier, count: Int, expectedCount: Int, onClick: () -> Any?) {
    if (!style.visible) return
    // The height is fixed and the width has only a minimum, so a short count such as 1/3 stays a
    // circle, while a longer one such as 12/100 stretches into a pill with rounded ends.
    Box(
        modifier.height(BADGE_SIZE.dp).defaultMinSize(minWidth = BADGE_SIZE.dp).clip(CircleShape)
            .background(style.backgroundColor.colorOrPalette()).clickable { onClick() }.padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text("$count/$expectedCount", color = style.foregroundColor.colorOrPalette(), style = LocalGalleroTheme.current.typography.caption2)
    }
}

/**
 * This is the badge height in dp and, for the counter badge, its least width.
 */
private const val BADGE_SIZE = 32f
