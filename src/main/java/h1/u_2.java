/*
 * Abstract view group with a public focusOwner and a listener list created along with the view;
 * subclasses supply u. Listeners wraps an ArrayList: h tests membership by equals, and b appends
 * without checking. Adding the same listener twice therefore stores it twice.
 */
package h1;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Compose's AndroidComposeView: its focus owner, j1 the listeners run when changes are applied,
 * and u() the focused node's rect.
 */
public abstract class u_2 extends ViewGroup {
    public Object focusOwner;
    public final Listeners j1 = new Listeners();

    public u_2(Context context) {
        super(context);
    }

    public abstract androidx.compose.ui.geometry.Rect u();

    /** A list of listeners: h(..) is contains, b(..) add. */
    public static final class Listeners {
        private final List<Object> items = new ArrayList<>();

        public boolean h(Object listener) {
            return items.contains(listener);
        }

        public void b(Object listener) {
            items.add(listener);
        }
    }
}
