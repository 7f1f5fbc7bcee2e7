/*
 * Static wrappers around ActivityCompat's permission calls, marked @JvmStatic so Java calls them
 * on the class. The request code comes back in the activity's onRequestPermissionsResult.
 */
package permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/** The runtime permission calls of the notification prompt: AndroidX's ActivityCompat. */
object PermissionRequester {
  @JvmStatic
  fun shouldShowRationale(activity: Activity, permission: String): Boolean =
      ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

  @JvmStatic
  fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
  }
}
