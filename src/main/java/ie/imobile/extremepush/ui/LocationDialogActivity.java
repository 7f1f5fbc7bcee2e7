/*
 * Hosts the location services dialog. Both buttons share one PermissionDialogListener holding this
 * activity and the check box, and the positive button opens the system location settings first.
 * Cancelling only finishes the activity, and onDestroy closes a dialog that is still up.
 */
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;

import push.PermissionDialogListener;

/**
 * Asks the user to turn location services on. Either button stores whether to ask again (the
 * check box) and closes; "Settings" first opens the location settings.
 */
public class LocationDialogActivity extends Activity {
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText("Don't ask again");
        PermissionDialogListener listener = new PermissionDialogListener(this, checkBox);
        dialog = new AlertDialog.Builder(this)
                .setTitle("Location services are off")
                .setMessage("Turn on location services to receive messages about places near you.")
                .setView(checkBox)
                .setPositiveButton("Settings", (shown, which) -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    // The listener receives the same dialog and button index as if it were the
                    // button's own listener.
                    listener.onClick(shown, which);
                })
                .setNegativeButton("Not now", listener)
                .setOnCancelListener(shown -> finish())
                .create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            // A dialog left showing past its activity's destruction would be reported as a leaked
            // window.
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
