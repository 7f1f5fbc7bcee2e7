/*
 * Describes how the screen asks the caller for a barcode's title, subtitle and image, and how the
 * loading and failed states of that request look. The mapper is handed two callbacks and answers
 * through one of them. BarcodeInfoMapping carries the mapper along with its styles. Because a
 * mapper cannot be written to a parcel, BarcodeItemMapperParceler keeps it in a map held in memory
 * and writes only a random key.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** What the caller's mapper gives for a barcode: its title, subtitle and image (an URL). */
data class BarcodeMappedData(val title: String, val subtitle: String, val barcodeImage: String)

fun interface BarcodeMappingResult {
    fun onResult(data: BarcodeMappedData)
}

fun interface BarcodeMappingErrorCallback {
    fun onError()
}

/** The caller's mapping of a barcode to what the screen shows for it; calls one callback, once. */
interface BarcodeItemMapper {
    fun mapBarcodeItem(barcodeItem: BarcodeItem, result: BarcodeMappingResult, onError: BarcodeMappingErrorCallback)
}

/**
 * The caller's mapper and how its data is shown: while it loads, and when it fails (retry or
 * cancel).
 */
@Parcelize
@TypeParceler<BarcodeItemMapper?, BarcodeItemMapperParceler>
data class BarcodeInfoMapping(
    var barcodeItemMapper: BarcodeItemMapper? = null,
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay"),
    var loadingMessage: StyledText = StyledText(text = "Loading..."),
    var errorState: BarcodeItemErrorState = BarcodeItemErrorState(),
) : Parcelable

/** The mapping failed: a title, a subtitle, retry and cancel. */
@Parcelize
data class BarcodeItemErrorState(
    var title: StyledText = StyledText(text = "Connection error!"),
    var subtitle: StyledText = StyledText(text = "There was a problem getting information about this barcode"),
    var retryButton: ButtonConfiguration = ButtonConfiguration(text = "Retry"),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(text = "Cancel"),
) : Parcelable

/** A mapper is code, not data: it stays in this process and the parcel carries its key. */
object BarcodeItemMapperParceler : Parceler<BarcodeItemMapper?> {
    /**
     * Every parcel written in this process shares this map; an entry is added on each write, so
     * writing the same mapper twice gives it two keys.
     */
    private val mappers = ConcurrentHashMap<String, BarcodeItemMapper>()

    /**
     * A null string means no mapper was written. A key this process does not hold, such as one
     * read after the process restarted, also gives null.
     */
    override fun create(parcel: Parcel): BarcodeItemMapper? = parcel.readString()?.let { mappers[it] }

    /**
     * Writing a null mapper writes a null string and adds nothing to the map.
     */
    override fun BarcodeItemMapper?.write(parcel: Parcel, flags: Int) =
        parcel.writeString(this?.let { mapper -> UUID.randomUUID().toString().also { mappers[it] = mapper } })
}
