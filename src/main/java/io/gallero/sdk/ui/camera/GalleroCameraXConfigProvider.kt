package io.gallero.sdk.ui.camera

import B.m0_2
import B.s0_2

import android.annotation.SuppressLint
import android.os.Build
import android.view.Display
import android.view.Surface

import d6.A_2

import fa.Z_2

import x3.g_2
import x6.c_2

import z.v_2
import z.w_2

interface GalleroCameraXConfigProvider : v_2 {
    @SuppressLint("RestrictedApi")
    override fun getCameraXConfig(): w_2 {
        val b = m0_2.m(c_2.f())
        g_2(b)
        // The Kiron devices get their own camera factory, all others the default one
        b.o(w_2.c) { context, external, availableCameraIds ->
            if (
                Build.MANUFACTURER == "Mitac_International_Corp"
                &&
                (Build.MODEL == "Kiron RC9855W" || Build.MODEL == "Kiron RC9955W")
            )
                Z_2(context, external, availableCameraIds)
            else
                A_2(context, external, availableCameraIds)
        }
        return w_2(s0_2.i(b))
    }

    companion object {
        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun getCameraTargetRotation(display: Display, cameraSensorOrientation: Int?): Int {
            // Only the second of the two listed models gets rotation handling. The first one only
            // gets its own camera factory.
            return if (
                Build.MANUFACTURER == "Mitac_International_Corp"
                &&
                Build.MODEL == "Kiron RC9955W"
            ) {
                // Turns the display rotation by 180 degrees for a sensor mounted at 270 degrees
                if (cameraSensorOrientation == 270) {
                    // Example: display ROTATION_90 with sensor orientation 270 gives ROTATION_270.
                    // Any other sensor orientation keeps the display rotation.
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
