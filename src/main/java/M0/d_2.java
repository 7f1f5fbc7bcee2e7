package M0;

import android.graphics.Rect;
import android.view.View;

/**
 * Compose's focus interop: I(..) turns a FocusDirection into Android's (none for enter and exit),
 * D(..) asks a view to take focus from that direction and rect.
 */
public final class d_2 {
    private d_2() {
    }

    public static Integer I(int direction) {
        switch (direction) {
            case 1:
                return View.FOCUS_FORWARD;
            case 2:
                return View.FOCUS_BACKWARD;
            case 3:
                return View.FOCUS_LEFT;
            case 4:
                return View.FOCUS_RIGHT;
            case 5:
                return View.FOCUS_UP;
            case 6:
                return View.FOCUS_DOWN;
            // Values outside 1 to 6, such as 7 or 8, have no Android constant and yield null.
            default:
                return null;
        }
    }

    public static boolean D(View view, Integer direction, Rect previouslyFocused) {
        if (direction == null) {
            return view.requestFocus();
        }
        return view.requestFocus(direction, previouslyFocused);
    }
}
