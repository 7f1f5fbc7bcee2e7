/*
 * Dialog click handler with two modes picked by the constructor. Mode 0 passes the activity, the
 * permissions and 22 to N1.b_2.a. Mode 1 saves a preference from a checkbox and closes a
 * LocationDialogActivity. payload and target hold different types in each mode, and onClick casts
 * them by mode.
 */
package push;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;

import ie.imobile.extremepush.ui.LocationDialogActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Object payload;
    public final KeyEvent.Callback target;
    public final int mode;

    public PermissionDialogListener(LocationDialogActivity activity, CheckBox checkBox) {
        this.mode = 1;
        this.target = checkBox;
        this.payload = activity;
    }

    public PermissionDialogListener(Activity target, String[] permissions) {
        this.mode = 0;
        this.target = target;
        this.payload = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(this.mode) {
            case 0:
                N1.b_2.a((Activity)this.target, (String[])this.payload, 22);
                break;
            case 1:
                LocationDialogActivity activity = (LocationDialogActivity)this.payload;
                // An unchecked box stores true under prompt_turn_location and a checked one stores
                // false; the write happens only when b_2.g returns true.
                int disable = !((CheckBox)this.target).isChecked()?1:0;
                if(com.facebook.imagepipeline.nativecode.b_2.g(activity)) {
                    SharedPreferences.Editor e = com.facebook.imagepipeline.nativecode.b_2.F(activity).edit();
                    e.putBoolean("prompt_turn_location", disable != 0);
                    e.apply();
                }

                // The activity finishes whether or not the preference was written.
                activity.finish();
        }

    }
}
