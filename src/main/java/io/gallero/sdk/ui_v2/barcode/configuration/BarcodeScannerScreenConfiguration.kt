package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcelable
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import kotlinx.parcelize.Parcelize

/**
 * The barcode scanner screen: its use case (single, multiple, find and pick), what the engine
 * looks for, the camera, the bars, the finder and its hint, sound, vibration and timeouts.
 */
@Parcelize
data class BarcodeScannerScreenConfiguration(
    var useCase: BarcodeUseCase = SingleScanningMode(),
    var scannerConfiguration: BarcodeScannerConfiguration = BarcodeScannerConfiguration(),
    var cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    var palette: Palette = Palette(),
    var topBar: TopBarConfiguration = TopBarConfiguration(),
    var actionBar: ActionBarConfiguration = ActionBarConfiguration(),
    var viewFinder: ViewFinderConfiguration = ViewFinderConfiguration(),
    var userGuidance: UserGuidanceConfiguration = UserGuidanceConfiguration(),
    var cameraPermission: CameraPermissionScreen = CameraPermissionScreen(),
    var backgroundColor: GalleroColor = GalleroColor("#FF000000"),
    var sound: Sound = Sound(),
    var vibration: Vibration = Vibration(),
    var timeouts: Timeouts = Timeouts(),
) : Parcelable

/** Vibrates on a successful scan when enabled. */
@Parcelize
data class Vibration(var enabled: Boolean = false) : Parcelable

/**
 * In milliseconds: the screen closes by itself after [autoCancelTimeout] and starts reading
 * frames after [initialScanDelay]; zero turns either off.
 */
@Parcelize
data class Timeouts(var autoCancelTimeout: Long = 0, var initialScanDelay: Long = 0) : Parcelable

/** The finder: the window the barcodes are read in, with the overlay around it. */
@Parcelize
data class ViewFinderConfiguration(
    var visible: Boolean = true,
    var aspectRatio: AspectRatio = AspectRatio(1.0, 1.0),
    var overlayColor: GalleroColor = GalleroColor("?sbColorSurfaceLow"),
    var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF"),
    var strokeWidth: Double = 2.0,
    var cornerRadius: Double = 10.0,
) : Parcelable

/** The hint under the finder. */
@Parcelize
data class UserGuidanceConfiguration(
    var visible: Boolean = true,
    var title: StyledText = StyledText(text = "Move the finder over a barcode", color = GalleroColor("#FFFFFFFF")),
    var background: BackgroundStyle = BackgroundStyle(fillColor = GalleroColor("#7A000000")),
) : Parcelable
