/*
 * Undoes what showing the in-app popup changed: it restores the system UI flags saved on
 * InAppPopup, clears its showing flag and posts a CloseInAppEvent.
 */
package ie.imobile.extremepush.ui;

import android.view.View;
import android.widget.PopupWindow;

import ie.imobile.extremepush.api.model.events.CloseInAppEvent;

import push.BusProvider;

/**
 * When the in-app window closes: gives the screen its system bars back and says so on the bus.
 */
public class InAppDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        // The weak reference lets the view be collected, and in that case the restore is skipped.
        View root = InAppPopup.rootView == null ? null : (View) InAppPopup.rootView.get();
        if (root != null) {
            root.setSystemUiVisibility(InAppPopup.savedSystemUiVisibility);
        }
        InAppPopup.showing = false;
        BusProvider.getBus().post(new CloseInAppEvent());
    }
}
