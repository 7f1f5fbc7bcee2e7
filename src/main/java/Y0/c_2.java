/*
 * Static helpers that classify an Android key event's action as an int and clip a Compose modifier
 * to a shape.
 */
package Y0;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

/**
 * Compose's key event type: v(..) is 2 for a key down, 1 for a key up, else 0. The same name
 * stands for Compose UI's clip: l(modifier, shape) clips the content to the shape.
 */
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
                // Any other action, such as ACTION_MULTIPLE, maps to 0.
                return 0;
        }
    }

    public static Modifier l(Modifier modifier, Shape shape) {
        // Returns a new modifier chain and leaves the one passed in unchanged.
        return ClipKt.clip(modifier, shape);
    }
}
