/*
 * Checks location access through ContextCompat.checkSelfPermission and returns true when either
 * the fine or the coarse permission is granted.
 */
package app.svgparse;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The push SDK's location-permission check.
 */
public final class PathDataParser {
    private PathDataParser() {
    }

    /** Whether fine or coarse location is granted. */
    public static boolean hasLocationPermission(Context context) {
        // Coarse is checked only when fine is denied, and coarse alone is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
