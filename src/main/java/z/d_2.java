/*
 * Unrelated statics in one class: a location-enabled check, the filled Material Add icon, and
 * CameraX's direct executor.
 */
package z;

import android.content.Context;
import android.location.LocationManager;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/**
 * Statics: i(context) tells whether location is enabled on the device; e() is a Material icon (Add);
 * b() is CameraX's direct executor.
 */
public final class d_2 {

    public static boolean i(Context context) {
        // getSystemService may return null here, and that counts as location disabled rather than
        // throwing.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static ImageVector e() {
        // The Add icon is a Kotlin extension property, so Java calls its getter with
        // Icons.Filled.INSTANCE as receiver.
        return AddKt.getAdd(Icons.Filled.INSTANCE);
    }

    public static Executor b() {
        // A direct executor runs each task at once on the thread that submits it.
        return CameraXExecutors.directExecutor();
    }
}
