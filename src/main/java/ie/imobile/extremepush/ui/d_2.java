package ie.imobile.extremepush.ui;

import android.view.View;
import android.widget.PopupWindow;

import ie.imobile.extremepush.api.model.events.CloseInAppEvent;

import push.BusProvider;

/**
 * When the in-app window closes: gives the screen its system bars back and says so on the bus.
 */
public class d_2 implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        View root = j_2.t == null ? null : (View) j_2.t.get();
        if (root != null) {
            root.setSystemUiVisibility(j_2.m);
        }
        j_2.k = false;
        BusProvider.getBus().post(new CloseInAppEvent());
    }
}
