/*
 * Forwards a runtime permission request to ActivityCompat. The answer comes back later through the
 * activity's result callback, carrying the same requestCode.
 */
package N1;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
