/*
 * Geometry and ancestry helpers for embedded views: a view's rectangle relative to a host, and
 * whether one view sits somewhere under another.
 */
package E1;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

/**
 * Compose's focus interop with embedded views: c(..) is the group's view, b(..) the embedded view's
 * rect in the host view, a(..) whether a view lies inside another.
 */
public final class l_2 {
    private l_2() {
    }

    public static View c(q_2 node) {
        return node.view;
    }

    /**
     * Both origins are window coordinates, so their difference is relative to the host. With
     * embedded at (120, 300), host at (20, 100) and a size of 50×40, the result is Rect(100, 200,
     * 150, 240).
     */
    public static Rect b(Object focusOwner, View host, View embedded) {
        int[] hostLocation = new int[2];
        int[] embeddedLocation = new int[2];
        host.getLocationInWindow(hostLocation);
        embedded.getLocationInWindow(embeddedLocation);
        int left = embeddedLocation[0] - hostLocation[0];
        int top = embeddedLocation[1] - hostLocation[1];
        return new Rect(left, top, left + embedded.getWidth(), top + embedded.getHeight());
    }

    public static boolean a(View ancestor, View view) {
        // The walk starts at the view's own parent, so a view never counts as inside itself, and
        // it ends when the parent chain runs out.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }
}
