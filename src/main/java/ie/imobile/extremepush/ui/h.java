package ie.imobile.extremepush.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The in-app message's window; a tells whether it has been shown.
 */
public class h extends PopupWindow {
    public boolean a;

    public h(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
