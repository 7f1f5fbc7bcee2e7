/*
 * Builds the CameraX configuration from the Camera2 defaults with an explicit camera factory. It
 * also provides a static helper that computes the camera target rotation, with a correction for
 * one device model. Implementers inherit getCameraXConfig, through which CameraXConfig.Provider
 * hands CameraX its configuration.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.os.Build
import android.view.Display
import android.view.Surface

import androidx.camera.camera2.Camera2Config
import androidx.camera.camera2.internal.Camera2CameraFactory
import androidx.camera.core.CameraXConfig

interface GalleroCameraXConfigProvider : CameraXConfig.Provider {
    /**
     * Camera2CameraFactory lives in the camera2 internal package, so this silences the
     * restricted-API lint check.
     */
    @SuppressLint("RestrictedApi")
    override fun getCameraXConfig(): CameraXConfig {
        // Starting from the default config keeps all its other settings; only the factory provider
        // is replaced.
        val b = CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
        // The Kiron devices' own camera factory is not part of this build: every device gets
        // the default one
        b.setCameraFactoryProvider { context, external, availableCameraIds, openRetryMaxTimeout, config, streamSpecs ->
            Camera2CameraFactory(context, external, availableCameraIds, openRetryMaxTimeout, config, streamSpecs)
        }
        return b.build()
    }

    companion object {
        @JvmStatic
        fun getCameraTargetRotation(display: Display, cameraSensorOrientation: Int?): Int {
            // The correction needs an exact match of both the manufacturer and model strings; on
            // every other device the display rotation is returned as is.
            return if (
                Build.MANUFACTURER == "Mitac_International_Corp"
                &&
                Build.MODEL == "Kiron RC9955W"
            ) {
                // Turns the display rotation by 180 degrees for a sensor mounted at 270 degrees
                if (cameraSensorOrientation == 270) {
                    // For example ROTATION_90 maps to ROTATION_270, and any value outside the four
                    // constants passes through unchanged.
                    when (display.rotation) {
                        Surface.ROTATION_0 -> Surface.ROTATION_180
                        Surface.ROTATION_90 -> Surface.ROTATION_270
                        Surface.ROTATION_180 -> Surface.ROTATION_0
                        Surface.ROTATION_270 -> Surface.ROTATION_90
                        else -> display.rotation
                    }
                } else
                    display.rotation
            } else
                display.rotation
        }
    }
}
