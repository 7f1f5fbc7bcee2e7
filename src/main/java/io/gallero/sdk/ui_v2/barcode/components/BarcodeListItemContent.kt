/*
 * Renders one row of a barcode list: a thin status strip whose colour reflects how many of the
 * expected barcodes were scanned, an optional thumbnail, a title, a formatted subtitle and an
 * optional manual counter. All values come from the constructor, so changed data needs a new
 * instance. The item's count and expectedCount drive both the strip colour and the subtitle text.
 * The counter's callbacks are passed through untouched to BarcodeListItemCounter.
 */
package io.gallero.sdk.ui_v2.barcode.components

import android.graphics.drawable.ColorDrawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent
import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.paletteColor
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue

internal class BarcodeListItemContent(
    private val formattedData: BarcodeFormattedData,
    private val emptyColor: GalleroColor,
    private val partialColor: GalleroColor,
    private val completeColor: GalleroColor,
    private val sheetContent: SheetContent,
    private val showManualCounter: Boolean,
    private val manualCountColor: GalleroColor,
    private val onPlusClick: (itemCount: Int) -> Unit,
    private val onMinusClick: (itemCount: Int) -> Unit,
    private val onManualCountChange: (itemCount: Int) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Branches are tested in order, so a count of zero or less gives emptyColor even when
        // expectedCount is also zero. Examples: count 0 against expected 5 gives emptyColor, count
        // 2 against 5 gives partialColor, and count 5 or 7 against 5 gives completeColor.
        val itemColor: Color =
            when {
                // Case when no barcode is scanned
                formattedData.count <= 0 -> emptyColor.colorOrPalette()
                // Case when there is atleast one scanned barcode but all are not yet complete
                formattedData.count < formattedData.expectedCount -> partialColor.colorOrPalette()
                // Case when the scanned barcode count reaches the expected barcode count, meaning that the data is now complete
                formattedData.count >= formattedData.expectedCount -> completeColor.colorOrPalette()
                else -> throw IllegalStateException(
                    "Invalid cell count state: count = ${formattedData.count}, expected = ${formattedData.expectedCount}"
                )
            }

        // The IntrinsicSize.Min height lets the strip's fillMaxHeight stretch to the height the
        // padded content needs, not to the whole available height.
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) { // Container
            // Rectangular Strip
            Spacer(
                Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(itemColor, RectangleShape)
            )

            Row(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // Read here because ImageRequest.Builder needs an Android Context, and composition
                // locals can only be read inside a composable.
                val context = LocalContext.current

                if (sheetContent.barcodeItemImageVisible) {
                    // A three-way choice for the 42dp thumbnail. A non-empty value other than the
                    // BARCODE_IMAGE marker is loaded as an image model. The marker together with a
                    // bitmap shows that bitmap. Anything else falls through to a plain box,
                    // including the marker with no bitmap.
                    if (formattedData.barcodeImage.isNullOrEmpty() == false &&
                        formattedData.barcodeImage != "BARCODE_IMAGE"
                    ) {
                        // Case when image url is not null
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(formattedData.barcodeImage)
                                .apply {
                                    // The placeholder is a Drawable, so the palette colour is
                                    // turned into an ARGB int; it matches the background of the
                                    // empty box in the last branch.
                                    placeholder(
                                        ColorDrawable(paletteColor { sbColorSurfaceLow }.toArgb())
                                    )
                                }
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(42.dp)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            contentScale = ContentScale.Crop
                        )
                    } else if (formattedData.barcodeImage == "BARCODE_IMAGE" && formattedData.barcodeImageBitmap != null) {
                        // Case where image bitmap is defined (displayed when scanned)
                        Image(
                            bitmap = formattedData.barcodeImageBitmap!!.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(42.dp)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius)),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Case where image is empty which displays a grey placeholder
                        Box(
                            Modifier
                                .size(42.dp)
                                .clip(RoundedCornerShape(Constants.Ui.defaultCornerRadius))
                                .background(
                                    paletteColor { sbColorSurfaceLow },
                                    RoundedCornerShape(Constants.Ui.defaultCornerRadius)
                                )
                        )
                    }

                    // Emitted only with the thumbnail, so hiding the thumbnail leaves no leading
                    // gap.
                    Spacer(Modifier.width(16.dp))
                }
                // weight(1f) gives the text column all the width left after the thumbnail and the
                // counter, so long titles ellipsize instead of pushing the counter out.
                Column(
                    Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Title and subtitle are toggled independently. The subtitle text is used as a
                    // format string with count first and then expectedCount, so a pattern such as
                    // "%d/%d" with count 2 and expected 5 shows "2/5".
                    if (sheetContent.barcodeItemTitle.visible) {
                        // Title
                        Text(
                            text = formattedData.title,
                            color = sheetContent.barcodeItemTitle.color.colorOrPalette(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalGalleroTheme.current.typography.body1
                                .withShadow(sheetContent.barcodeItemTitle)
                        )

                        // This gap sits inside the title check, so without a title the subtitle
                        // starts at the top with no gap.
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    // Scanned Item's Subtitle
                    if (sheetContent.barcodeItemSubtitle.visible) {
                        // Subtitle
                        Text(
                            text = textValue(sheetContent.barcodeItemSubtitle)
                                .format(
                                    formattedData.count,
                                    formattedData.expectedCount
                                ),
                            color = sheetContent.barcodeItemSubtitle.color.colorOrPalette(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalGalleroTheme.current.typography.caption2
                                .withShadow(sheetContent.barcodeItemSubtitle)
                        )
                    }
                }

                // The counter gets the raw count and expectedCount plus the item's uuid. The plus,
                // minus and manual-change callbacks are forwarded as given. The outline colour
                // comes from sheetContent and the counter colour from manualCountColor.
                if (showManualCounter) {
                    Spacer(Modifier.width(16.dp))

                    BarcodeListItemCounter(
                        itemCount = formattedData.count,
                        expectedItemCount = formattedData.expectedCount,
                        uuid = formattedData.uuid,
                        color = manualCountColor,
                        onPlusClick = onPlusClick,
                        onMinusClick = onMinusClick,
                        onManualCountChange = onManualCountChange,
                        outlineColor = sheetContent.manualCountOutlineColor
                    )
                }
            }
        }
    }
}
