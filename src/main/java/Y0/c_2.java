package Y0;

import android.view.KeyEvent;

/** Compose's key event type: v(..) is 2 for a key down, 1 for a key up, else 0. */
public final class c_2 {
    private c_2() {
    }

    public static int v(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }
}
