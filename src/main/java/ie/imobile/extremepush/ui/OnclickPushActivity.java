/*
 * Turns a notification tap into the activity to open. Only an intent carrying the push message
 * extra is handled by PushNotificationHelper, a non-null intent it returns is started, and this
 * activity always finishes at once.
 */
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.push.PushNotificationHelper;

/**
 * Target of a notification tap or action button; it has no UI. The tap is handled, the activity
 * it names (if any) is started, and this one finishes.
 */
public class OnclickPushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message")) {
            Intent target = new PushNotificationHelper((Object) null).handlePushIntent(this, intent);
            if (target != null) {
                startActivity(target);
            }
        }
        finish();
    }
}
