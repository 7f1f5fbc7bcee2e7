/*
 * Configuration data for the barcode scanner screen. The caller picks one of three use cases
 * behind the sealed BarcodeUseCase, so a when over it is exhaustive, and the choice can travel in
 * a Bundle or Intent as a Parcelable. @Parcelize needs every property to be parcelable, and every
 * nested type here is. All properties are var with defaults, so a caller can start from the
 * defaults and change single fields; because these are data classes, their equals and hashCode
 * change when a field does. Texts holding %d are format patterns waiting for numbers, not final
 * text.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcelable
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.BadgedButton
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize

/** What the scanner screen is for: one barcode, many, or finding the expected ones. */
sealed interface BarcodeUseCase : Parcelable

/**
 * One barcode, the one nearest the finder's centre; with the confirmation sheet it is shown, with
 * what the mapping gives, before it is returned.
 */
@Parcelize
data class SingleScanningMode(
    var confirmationSheetEnabled: Boolean = false,
    var barcodeInfoMapping: BarcodeInfoMapping = BarcodeInfoMapping(),
    var arOverlay: ArOverlayGeneralConfiguration = ArOverlayGeneralConfiguration(),
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var barcodeTitle: StyledText = StyledText(),
    var barcodeSubtitle: StyledText = StyledText(),
    var submitButton: ButtonConfiguration = ButtonConfiguration(text = "Submit"),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(text = "Close"),
) : BarcodeUseCase

/** Each barcode once, or counted each time it is seen again after the repeat delay. */
enum class MultipleBarcodesScanningMode { COUNTING, UNIQUE }

/** The list of barcodes is a sheet that peeks from the bottom, or opens from a button. */
enum class SheetMode { COLLAPSED_SHEET, BUTTON }

/** Many barcodes, listed in the sheet and returned together, each with its count. */
@Parcelize
data class MultipleScanningMode(
    var mode: MultipleBarcodesScanningMode = MultipleBarcodesScanningMode.COUNTING,
    var countingRepeatDelay: Long = 1000,
    var allowEmptySubmission: Boolean = false,
    var barcodeInfoMapping: BarcodeInfoMapping? = null,
    var arOverlay: ArOverlayGeneralConfiguration = ArOverlayGeneralConfiguration(),
    var sheet: Sheet = Sheet(),
    var sheetContent: SheetContent = SheetContent(),
    var manualCountEditDialog: ManualCountEditDialog = ManualCountEditDialog(),
) : BarcodeUseCase

/**
 * The expected barcodes, each counted up to its expected count; the others are not counted. When
 * all are complete, the confirmation alert asks before they are returned.
 */
@Parcelize
data class FindAndPickScanningMode(
    var expectedBarcodes: List<ExpectedBarcode> = emptyList(),
    var countingRepeatDelay: Long = 1000,
    var arOverlay: ArOverlayFindAndPickConfiguration = ArOverlayFindAndPickConfiguration(),
    var confirmationAlertDialogEnabled: Boolean = false,
    var confirmationAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(text = "All codes found!"),
        okButton = ButtonConfiguration(text = "Submit"),
        cancelButton = ButtonConfiguration(text = "Dismiss"),
    ),
    var partialScannedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(text = "Not all codes found"),
        okButton = ButtonConfiguration(text = "Submit"),
        cancelButton = ButtonConfiguration(text = "Dismiss"),
    ),
    var sheet: Sheet = Sheet(),
    var sheetContent: SheetContent = SheetContent(title = StyledText(text = "%d/%d scanned")),
    var manualCountEditDialog: ManualCountEditDialog = ManualCountEditDialog(),
    var scanningNotScannedColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var scanningPartiallyColor: GalleroColor = GalleroColor("#FFFFB300"),
    var scanningCompletedColor: GalleroColor = GalleroColor("#FF2E7D32"),
) : BarcodeUseCase

/** A barcode that find and pick looks for: its value, how it is listed, and how many to find. */
@Parcelize
data class ExpectedBarcode(
    var barcodeValue: String,
    var title: String? = null,
    var image: String? = null,
    var count: Int = 1,
) : Parcelable

/** The AR overlay over the camera: shown or not, and whether it picks the barcodes itself. */
@Parcelize
data class ArOverlayGeneralConfiguration(
    var visible: Boolean = false,
    var automaticSelectionEnabled: Boolean = true,
) : Parcelable

/** The find and pick AR overlay, with the badges of the found, rejected and partly found codes. */
@Parcelize
data class ArOverlayFindAndPickConfiguration(
    var visible: Boolean = false,
    var automaticSelectionEnabled: Boolean = true,
    var badge: FindAndPickBadgeConfiguration = FindAndPickBadgeConfiguration(),
) : Parcelable

/**
 * Badge styles that find and pick uses for partly scanned, rejected and completed codes. Each
 * BadgeStyle defaults to visible, with surface and on-surface palette colours, so the three badges
 * look alike until one is set.
 */
@Parcelize
data class FindAndPickBadgeConfiguration(
    var partiallyScanned: BadgeStyle = BadgeStyle(),
    var rejected: BadgeStyle = BadgeStyle(),
    var completed: BadgeStyle = BadgeStyle(),
) : Parcelable

/** An AR item's card. */
@Parcelize
data class BarcodeItemConfiguration(
    var imageVisible: Boolean = true,
    var title: StyledText = StyledText(),
    var subtitle: StyledText = StyledText(),
) : Parcelable

/** How the list opens, and its button. */
@Parcelize
data class Sheet(
    var mode: SheetMode = SheetMode.COLLAPSED_SHEET,
    var listButton: BadgedButton = BadgedButton(),
) : Parcelable

/** The list: its header, rows, swipe to delete, manual counting and its empty view. */
@Parcelize
data class SheetContent(
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var title: StyledText = StyledText(text = "%d items"),
    var clearAllButton: ButtonConfiguration = ButtonConfiguration(text = "Clear all"),
    var submitButton: ButtonConfiguration = ButtonConfiguration(text = "Submit"),
    var barcodeItemImageVisible: Boolean = false,
    var barcodeItemTitle: StyledText = StyledText(),
    var barcodeItemSubtitle: StyledText = StyledText(text = "%d/%d"),
    var manualCountChangeEnabled: Boolean = true,
    var manualCountChangeColor: GalleroColor = GalleroColor("?sbColorPrimary"),
    var manualCountOutlineColor: GalleroColor = GalleroColor("?sbColorOutline"),
    var swipeToDelete: SwipeToDelete = SwipeToDelete(),
    var placeholderTitle: StyledText = StyledText(text = "No barcodes here!"),
    var startScanningButton: ButtonConfiguration = ButtonConfiguration(text = "Start scanning"),
) : Parcelable

/** Swiping a row away deletes it (find and pick: resets its count). */
@Parcelize
data class SwipeToDelete(
    var enabled: Boolean = true,
    var backgroundColor: GalleroColor = GalleroColor("#FFD32F2F"),
    var iconColor: GalleroColor = GalleroColor("#FFFFFFFF"),
) : Parcelable

/** The dialog that sets a barcode's count by hand. */
@Parcelize
data class ManualCountEditDialog(
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay"),
    var title: StyledText = StyledText(text = "Update count"),
    var info: StyledText = StyledText(text = "Set the number of this barcode"),
    var updateButton: ButtonConfiguration = ButtonConfiguration(text = "Update"),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(text = "Cancel"),
) : Parcelable
